// Stand-in for Minecraft's LiquidBlock: the block form of a flowing fluid; LEVEL 0 is the source.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;
    public final FlowingFluid fluid;

    public LiquidBlock(FlowingFluid fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(LEVEL); }

    @Override protected FluidState getFluidState(BlockState state) {
        int level = state.getValue(LEVEL);
        // LEVEL 8 or more gives getFlowing(0, true) in this stub, unlike Minecraft, which gives
        // getFlowing(8, true).
        return level == 0 ? fluid.getSource(false) : fluid.getFlowing(8 - Math.min(level, 8), level >= 8);
    }
}
