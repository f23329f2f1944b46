// Stand-in for Minecraft's DamageResistant component: the damage-type tag (e.g. fire) the item ignores.
package net.minecraft.world.item.component;

import net.minecraft.tags.TagKey;

public record DamageResistant(TagKey<?> types) {}
