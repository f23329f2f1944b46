/*
 * Raw ore block built on the base raw-ore class; its only change is a default state that faces up.
 */
package sysaria;

import com.direwolf20.justdirethings.common.blocks.baseblocks.BaseRawOre;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class AlloyRawOre extends BaseRawOre {
    public AlloyRawOre(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(BlockStateProperties.FACING, Direction.UP));
    }
}
