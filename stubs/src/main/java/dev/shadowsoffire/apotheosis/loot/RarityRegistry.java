// Stand-in for Apotheosis' RarityRegistry: the built-in rarities, ordered from lowest to highest.
package dev.shadowsoffire.apotheosis.loot;

import java.util.*;
import net.minecraft.resources.Identifier;

public final class RarityRegistry {
    private static final List<LootRarity> RARITIES = new ArrayList<>();

    static {
        String[] names = {"common", "uncommon", "rare", "epic", "mythic"};
        for (int i = 0; i < names.length; i++)
            RARITIES.add(new LootRarity(Identifier.fromNamespaceAndPath("apotheosis", names[i]), i));
    }

    private RarityRegistry() {}

    public static List<LootRarity> getSortedRarities() {
        List<LootRarity> sorted = new ArrayList<>(RARITIES);
        sorted.sort(Comparator.comparingInt(LootRarity::rank));
        return sorted;
    }
}
