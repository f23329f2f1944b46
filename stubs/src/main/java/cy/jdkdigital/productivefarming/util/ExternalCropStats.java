// Stand-in for Productive Farming's ExternalCropStats: traits of tagged crops of other mods, stored per position and
package cy.jdkdigital.productivefarming.util;

import cy.jdkdigital.productivefarming.common.attachment.CropTraitState;
import cy.jdkdigital.productivefarming.registry.FarmingDataComponents;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

public final class ExternalCropStats {
    public static final TagKey<Block> CROPS =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("productivefarming", "external_stat_crops"));
    private static final Map<Level, Map<BlockPos, CropTraitState>> TRAITS = new WeakHashMap<>();

    private ExternalCropStats() {}

    public static boolean isEnabled() {
        return !"false".equals(System.getProperty("productivefarming.externalCropStats"));
    }

    public static boolean isEligible(BlockState state) {
        return isEnabled() && state.is(CROPS);
    }

    public static void setTrait(Level level, BlockPos pos, BlockState state, CropTraitState traits) {
        TRAITS.computeIfAbsent(level, l -> new HashMap<>()).put(pos.immutable(), traits);
    }

    public static CropTraitState getTrait(Level level, BlockPos pos) {
        Map<BlockPos, CropTraitState> map = TRAITS.get(level);
        return map == null ? null : map.get(pos);
    }

    public static void remove(Level level, BlockPos pos, BlockState state) {
        Map<BlockPos, CropTraitState> map = TRAITS.get(level);
        if (map != null) map.remove(pos);
    }

    public static void onDrops(BlockDropsEvent event) {
        CropTraitState traits = getTrait(event.getLevel(), event.getPos());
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
