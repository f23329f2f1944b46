// Stand-in for Minecraft's BlockTintSource: gives the tint color of a block state (no renderer behind it).
package net.minecraft.client.color.block;

import net.minecraft.world.level.block.state.BlockState;

public interface BlockTintSource {
    int color(BlockState state);
}
