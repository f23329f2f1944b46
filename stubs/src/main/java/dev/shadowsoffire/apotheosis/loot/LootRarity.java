// Stand-in for Apotheosis' LootRarity: a named rarity whose rank sets how many affixes an item gets.
package dev.shadowsoffire.apotheosis.loot;

public final class LootRarity {
    final String name;
    final int rank;

    LootRarity(String name, int rank) {
        this.name = name;
        this.rank = rank;
    }

    public String toString() { return "apotheosis:" + name; }
}
