// Stand-in for Minecraft's Material: names a texture sprite (no atlas behind it).
package net.minecraft.client.resources.model.sprite;

import net.minecraft.resources.Identifier;

public record Material(Identifier texture) {}
