// Stand-in for Minecraft's LevelReader: read access to blocks, fluids and block entities by position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface LevelReader {
    BlockState getBlockState(BlockPos pos);

    FluidState getFluidState(BlockPos pos);

    BlockEntity getBlockEntity(BlockPos pos);
}
