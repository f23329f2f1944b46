// Stand-in for Apotheosis' LootRarity: a named rarity whose rank sets how many affixes an item gets.
package dev.shadowsoffire.apotheosis.loot;

import net.minecraft.resources.Identifier;

public final class LootRarity {
    private final Identifier id;
    private final int rank;

    LootRarity(Identifier id, int rank) {
        this.id = id;
        this.rank = rank;
    }

    public Identifier id() { return id; }

    public int rank() { return rank; }

    public int affixCount() { return rank + 1; }

    public String toString() { return id.toString(); }
}
