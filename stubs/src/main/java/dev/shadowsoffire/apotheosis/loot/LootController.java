// Stand-in for Apotheosis' LootController: rolls one affix per rarity rank (plus one) for the item's loot category.
package dev.shadowsoffire.apotheosis.loot;

import dev.shadowsoffire.apotheosis.Apoth;
import dev.shadowsoffire.apotheosis.affix.ItemAffixes;
import dev.shadowsoffire.apotheosis.tiers.GenContext;
import java.util.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class LootController {
    public static String category(ItemStack stack) {
        return stack.has(DataComponents.EQUIPPABLE) ? "armor" : stack.has(DataComponents.WEAPON) ? "melee" : stack.has(DataComponents.TOOL) ? "breaker"
                : stack.getMaxStackSize() == 1 && stack.has(DataComponents.UNBREAKABLE) ? "ranged" : "none";
    }

    /**
     * Adds rank + 1 affixes, so rank 2 on a weapon gives melee/0 to melee/2, each rolled as min(1,
     * random + luck/100); luck 50 with random 0.7 gives 1.
     */
    public static ItemStack createLootItem(ItemStack stack, LootRarity rarity, GenContext context) {
        String category = category(stack);
        ItemStack result = stack.copy();
        if (category.equals("none")) return result;
        Map<Identifier, Float> rolled = new LinkedHashMap<>();
        for (int i = 0; i <= rarity.rank; i++)
            rolled.put(Identifier.fromNamespaceAndPath("apotheosis", category + "/" + i), Math.min(1f, context.rand().nextFloat() + context.luck() / 100f));
        result.set(Apoth.Components.AFFIXES, new ItemAffixes(rolled));
        result.set(Apoth.Components.RARITY, rarity);
        result.set(Apoth.Components.AFFIX_NAME, Component.literal(rarity + " " + category));
        return result;
    }
}
