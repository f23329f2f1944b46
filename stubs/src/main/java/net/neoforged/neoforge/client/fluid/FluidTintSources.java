// Stand-in for NeoForge's FluidTintSources: factories of fluid tint sources.
package net.neoforged.neoforge.client.fluid;

import net.minecraft.client.color.block.BlockTintSource;

public final class FluidTintSources {
    public static BlockTintSource constant(int color) { return state -> color; }
}
