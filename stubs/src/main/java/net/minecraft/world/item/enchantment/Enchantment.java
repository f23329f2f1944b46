// Stand-in for Minecraft's Enchantment: a data-driven enchantment, known by its key in the registry.
package net.minecraft.world.item.enchantment;

public final class Enchantment {}
