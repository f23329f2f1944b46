// Stand-in for Apotheosis' LootController: rolls rarity-sized sets of affixes, fitting the item's loot category.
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
    private static final Map<String, List<String>> AFFIXES = Map.of(
            "armor", List.of("blessed", "fortunate", "ironforged", "steel_touched", "feathery"),
            "melee", List.of("violent", "vampiric", "elusive", "piercing", "infernal"),
            "breaker", List.of("destructive", "experienced", "lengthy", "lucky", "omnetic"),
            "ranged", List.of("elven", "agile", "windswept", "streamlined", "acrobatic"));

    private LootController() {}

    public static String category(ItemStack stack) {
        if (stack.isEmpty()) return "none";
        if (stack.has(DataComponents.EQUIPPABLE)) return "armor";
        if (stack.has(DataComponents.WEAPON)) return "melee";
        if (stack.has(DataComponents.TOOL)) return "breaker";
        if (stack.getMaxStackSize() == 1 && (stack.has(DataComponents.MAX_DAMAGE) || stack.has(DataComponents.UNBREAKABLE)))
            return "ranged";
        return "none";
    }

    public static ItemStack createLootItem(ItemStack stack, LootRarity rarity, GenContext context) {
        String category = category(stack);
        List<String> pool = new ArrayList<>(AFFIXES.getOrDefault(category, List.of()));
        ItemStack result = stack.copy();
        if (pool.isEmpty()) return result;
        Map<Identifier, Float> rolled = new LinkedHashMap<>();
        String first = null;
        for (int i = 0; i < rarity.affixCount() && !pool.isEmpty(); i++) {
            String name = pool.remove(context.rand().nextInt(pool.size()));
            if (first == null) first = name;
            float bonus = context.luck() / 100f + context.tier().ordinal() * 0.05f;
            rolled.put(Identifier.fromNamespaceAndPath("apotheosis", category + "/" + name),
                    Math.min(1f, context.rand().nextFloat() + bonus));
        }
        result.set(Apoth.Components.AFFIXES, new ItemAffixes(rolled));
        result.set(Apoth.Components.RARITY, rarity);
        result.set(Apoth.Components.AFFIX_NAME, Component.literal(Character.toUpperCase(first.charAt(0)) + first.substring(1)));
        return result;
    }
}
