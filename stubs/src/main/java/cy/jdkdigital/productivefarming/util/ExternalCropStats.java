// Stand-in for Productive Farming's ExternalCropStats: traits of tagged crops of other mods, stored per position, put on their drops.
package cy.jdkdigital.productivefarming.util;

import cy.jdkdigital.productivefarming.common.attachment.*;
import cy.jdkdigital.productivefarming.registry.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.event.level.*;

/**
 * Traits live only in memory, in a map per weakly held Level; setTrait and remove ignore their
 * state argument, and onDrops writes the four trait components onto each drop of an eligible crop.
 */
public final class ExternalCropStats {
    public static final TagKey<Block> CROPS =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("productivefarming", "external_stat_crops"));
    private static final Map<Level, Map<BlockPos, CropTraitState>> TRAITS = new WeakHashMap<>();

    public static boolean isEnabled() { return !"false".equals(System.getProperty("productivefarming.externalCropStats")); }
    public static boolean isEligible(BlockState state) { return isEnabled() && state.is(CROPS); }

    public static void setTrait(Level level, BlockPos pos, BlockState state, CropTraitState traits) {
        TRAITS.computeIfAbsent(level, l -> new HashMap<>()).put(pos.immutable(), traits);
    }

    public static void remove(Level level, BlockPos pos, BlockState state) { TRAITS.getOrDefault(level, new HashMap<>()).remove(pos); }

    public static void onDrops(BlockDropsEvent event) {
        CropTraitState traits = TRAITS.getOrDefault(event.getLevel(), Map.of()).get(event.getPos());
        if (traits == null || !isEligible(event.getState())) return;
        for (ItemEntity drop : event.getDrops()) {
            ItemStack stack = drop.getItem();
            stack.set(FarmingDataComponents.GROWTH.get(), traits.growth());
            stack.set(FarmingDataComponents.YIELD.get(), traits.yield());
            stack.set(FarmingDataComponents.RESISTANCE.get(), traits.resistance());
            stack.set(FarmingDataComponents.MUTABILITY.get(), traits.mutability());
            drop.setItem(stack);
        }
    }
}
