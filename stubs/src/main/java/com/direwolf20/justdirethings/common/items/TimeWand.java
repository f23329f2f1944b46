// Stand-in for Just Dire Things' TimeWand: use on a block spawns a TimeWandEntity there, for FE and time fluid.
package com.direwolf20.justdirethings.common.items;

import com.direwolf20.justdirethings.common.entities.TimeWandEntity;
import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class TimeWand extends Item implements PoweredItem, FluidContainingItem {
    public static final int ENERGY_COST = 1000, FLUID_COST = 100;

    public TimeWand(Item.Properties properties) { super(properties); }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return context.getLevel().isClientSide() || spawnEntity(context.getLevel(), context.getPlayer(), context.getClickedPos(), context.getItemInHand())
                ? InteractionResult.SUCCESS : InteractionResult.FAIL;
    }

    public boolean spawnEntity(Level level, Player player, BlockPos pos, ItemStack stack) {
        if (!PoweredItem.hasEnoughEnergy(stack, ENERGY_COST) || FluidContainingItem.getAvailableFluid(stack) < FLUID_COST) return false;
        if (!level.addFreshEntity(new TimeWandEntity(level, pos))) return false;
        PoweredItem.consumeEnergy(player, stack, ENERGY_COST);
        FluidContainingItem.consumeFluid(stack, FLUID_COST);
        return true;
    }
}
