// Stand-in for Apotheosis' Gem: a socketable gem that fits any categorised item from its lowest purity up.
package dev.shadowsoffire.apotheosis.socket.gem;

import dev.shadowsoffire.apotheosis.Apoth;
import dev.shadowsoffire.apotheosis.loot.LootController;
import net.minecraft.world.item.ItemStack;

public record Gem(Purity minPurity) {
    public boolean isValidIn(ItemStack socketed, Purity purity) {
        return purity.compareTo(minPurity) >= 0 && !LootController.category(socketed).equals("none");
    }

    public ItemStack toStack(Purity purity) {
        ItemStack stack = new ItemStack(Apoth.Items.GEM);
        stack.set(Apoth.Components.GEM, this);
        stack.set(Apoth.Components.PURITY, purity);
        return stack;
    }
}
