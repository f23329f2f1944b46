// Stand-in for Apotheosis' Gem: a socketable gem with the loot categories it has bonuses for and a lowest purity.
package dev.shadowsoffire.apotheosis.socket.gem;

import dev.shadowsoffire.apotheosis.Apoth;
import dev.shadowsoffire.apotheosis.loot.LootController;
import java.util.Set;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public record Gem(Identifier id, Purity minPurity, Set<String> categories) {
    public boolean isValidIn(ItemStack socketed, Purity purity) {
        return purity.compareTo(minPurity) >= 0 && categories.contains(LootController.category(socketed));
    }

    public ItemStack toStack(Purity purity) {
        ItemStack stack = new ItemStack(Apoth.Items.GEM);
        stack.set(Apoth.Components.GEM, this);
        stack.set(Apoth.Components.PURITY, purity);
        return stack;
    }
}
