// Stand-in for Minecraft's ItemStackRenderState: the plain data an item would be drawn from (model id, count, context).
package net.minecraft.client.renderer.item;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemStackRenderState {
    public Identifier model;
    public int count;
    public ItemDisplayContext displayContext;

    public boolean isEmpty() { return model == null; }

    public void clear() {
        model = null;
        count = 0;
        displayContext = null;
    }
}
