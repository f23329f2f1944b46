// Stand-in for Minecraft's Enchantment: a data-driven enchantment, reduced to its maximum level.
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {}
