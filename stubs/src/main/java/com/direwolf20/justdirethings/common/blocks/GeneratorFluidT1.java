// Stand-in for Just Dire Things' GeneratorFluidT1: the fluid generator block; its block entity generates on each server tick.
package com.direwolf20.justdirethings.common.blocks;

import com.direwolf20.justdirethings.common.blockentities.GeneratorFluidT1BE;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class GeneratorFluidT1 extends Block implements EntityBlock {
    public GeneratorFluidT1(Properties properties) { super(properties); }

    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new GeneratorFluidT1BE(pos, state); }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return level.isClientSide() ? null : (tickLevel, pos, tickState, entity) -> ((GeneratorFluidT1BE) entity).doGenerate();
    }
}
