// Stand-in for Just Dire Things' FuelCanister: stores burn time from fuel items and the fuel-weighted burn speed of what went in.
package com.direwolf20.justdirethings.common.items;

import static com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents.*;

import com.direwolf20.justdirethings.common.blocks.resources.CoalBlock_T1;
import com.direwolf20.justdirethings.common.items.resources.Coal_T1;
import com.direwolf20.justdirethings.setup.Config;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.FuelValues;

public class FuelCanister extends Item {
    public FuelCanister(Item.Properties properties) { super(properties); }

    public static int getBurnSpeedMultiplier(ItemStack canister) { return canister.getOrDefault(FUELCANISTER_BURNSPEED.get(), 1); }

    public static int incrementFuel(ItemStack canister, ItemStack fuel, FuelValues fuelValues) {
        int burn = fuel.getBurnTime(RecipeType.SMELTING, fuelValues), speed = 1;
        if (fuel.getItem() instanceof Coal_T1 coal) speed = coal.getBurnSpeedMultiplier();
        if (fuel.getItem() instanceof BlockItem item && item.getBlock() instanceof CoalBlock_T1 block) speed = block.getBurnSpeedMultiplier();
        int stored = canister.getOrDefault(FUELCANISTER_FUELLEVEL.get(), 0);
        if (burn <= 0 || (long) stored + burn > Config.FUEL_CANISTER_MAXIMUM_FUEL.get()) return 0;
        canister.set(FUELCANISTER_BURNSPEED.get(), (int) (((long) stored * getBurnSpeedMultiplier(canister) + (long) burn * speed) / (stored + burn)));
        canister.set(FUELCANISTER_FUELLEVEL.get(), stored + burn);
        fuel.setCount(fuel.getCount() - 1);
        return burn;
    }
}
