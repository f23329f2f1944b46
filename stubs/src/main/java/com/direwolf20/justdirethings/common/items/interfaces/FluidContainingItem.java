// Stand-in for Just Dire Things' FluidContainingItem: an item whose stack holds fluid in the FLUID_CONTAINER component.
package com.direwolf20.justdirethings.common.items.interfaces;

import static com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents.FLUID_CONTAINER;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.*;

public interface FluidContainingItem {
    default int getMaxMB() { return 2000; }

    static int getAvailableFluid(ItemStack stack) { return stack.getOrDefault(FLUID_CONTAINER.get(), SimpleFluidContent.EMPTY).getAmount(); }

    static void consumeFluid(ItemStack stack, int amount) {
        SimpleFluidContent content = stack.getOrDefault(FLUID_CONTAINER.get(), SimpleFluidContent.EMPTY);
        stack.set(FLUID_CONTAINER.get(), SimpleFluidContent.copyOf(new FluidStack(content.getFluid(), content.getAmount() - amount)));
    }
}
