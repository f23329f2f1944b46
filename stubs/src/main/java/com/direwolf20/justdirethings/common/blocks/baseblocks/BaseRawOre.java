// Stand-in for Just Dire Things' BaseRawOre: a raw-ore crystal block with FACING.
package com.direwolf20.justdirethings.common.blocks.baseblocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class BaseRawOre extends Block {
    public BaseRawOre(Properties properties) { super(properties); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.FACING); }
}
