// Stand-in for Minecraft's DamageResistant component: the damage-type tag the item entity ignores (fire for fire-resistant items).
package net.minecraft.world.item.component;

import net.minecraft.tags.TagKey;

public record DamageResistant(TagKey<?> types) {}
