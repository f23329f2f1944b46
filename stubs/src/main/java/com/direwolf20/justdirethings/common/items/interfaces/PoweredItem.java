// Stand-in for Just Dire Things' PoweredItem: an item whose stack stores FE in the FORGE_ENERGY component.
package com.direwolf20.justdirethings.common.items.interfaces;

import static com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents.FORGE_ENERGY;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface PoweredItem {
    default int getMaxEnergy() { return 500_000; }

    static int getAvailableEnergy(ItemStack stack) { return stack.getOrDefault(FORGE_ENERGY.get(), 0); }
    static boolean hasEnoughEnergy(ItemStack stack, int cost) { return getAvailableEnergy(stack) >= cost; }

    static boolean consumeEnergy(Player player, ItemStack stack, int cost) {
        int available = getAvailableEnergy(stack);
        if (available < cost) return false;
        stack.set(FORGE_ENERGY.get(), available - cost);
        return true;
    }

    default boolean isPowerBarVisible(ItemStack stack) { return stack.has(FORGE_ENERGY.get()); }
    default int getPowerBarWidth(ItemStack stack) { return Math.round(13F * getAvailableEnergy(stack) / Math.max(1, getMaxEnergy())); }

    default int getPowerBarColor(ItemStack stack) {
        if (!isPowerBarVisible(stack)) return -1;
        float f = Math.min(1F, (float) getAvailableEnergy(stack) / Math.max(1, getMaxEnergy()));
        return (int) ((1 - f) * 255) << 16 | (int) (f * 255) << 8;
    }
}
