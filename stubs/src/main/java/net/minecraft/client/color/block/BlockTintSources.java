// Stand-in for Minecraft's BlockTintSources: factories of tint sources.
package net.minecraft.client.color.block;

public final class BlockTintSources {
    public static BlockTintSource constant(int color) { return state -> color; }
}
