// Stand-in for Apotheosis' RarityRegistry: the built-in rarities, ordered from lowest to highest.
package dev.shadowsoffire.apotheosis.loot;

import java.util.*;

public final class RarityRegistry {
    private static final List<LootRarity> RARITIES = new ArrayList<>();

    static {
        for (String name : List.of("common", "uncommon", "rare", "epic", "mythic")) RARITIES.add(new LootRarity(name, RARITIES.size()));
    }

    public static List<LootRarity> getSortedRarities() { return List.copyOf(RARITIES); }
}
