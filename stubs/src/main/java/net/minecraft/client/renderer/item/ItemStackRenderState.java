// Stand-in for Minecraft's ItemStackRenderState: the plain data an item would be drawn from (its model id).
package net.minecraft.client.renderer.item;

import net.minecraft.resources.Identifier;

public class ItemStackRenderState {
    public Identifier model;
}
