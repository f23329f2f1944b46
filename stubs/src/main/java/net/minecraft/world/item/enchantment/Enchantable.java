// Stand-in for Minecraft's Enchantable component: the item's enchantment value.
package net.minecraft.world.item.enchantment;

public record Enchantable(int value) {}
