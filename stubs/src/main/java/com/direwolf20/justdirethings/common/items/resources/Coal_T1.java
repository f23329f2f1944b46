// Stand-in for Just Dire Things' Coal_T1: coal that burns 1600 ticks x 3 per doubling of its burn speed multiplier (2 here).
package com.direwolf20.justdirethings.common.items.resources;

import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.FuelValues;

public class Coal_T1 extends Item {
    public Coal_T1(Item.Properties properties) { super(properties); }

    public int getBurnSpeedMultiplier() { return 2; }

    public static int burnTimeForSpeed(int speed) { return (int) Math.min(Integer.MAX_VALUE, 1600 * Math.pow(3, Integer.numberOfTrailingZeros(speed))); }

    @Override
    public int getBurnTime(ItemStack stack, RecipeType<?> recipeType, FuelValues fuelValues) { return burnTimeForSpeed(getBurnSpeedMultiplier()); }
}
