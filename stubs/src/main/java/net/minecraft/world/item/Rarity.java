// Stand-in for Minecraft's Rarity: an item's rarity tier (name colour in the game).
package net.minecraft.world.item;

public enum Rarity { EPIC }
