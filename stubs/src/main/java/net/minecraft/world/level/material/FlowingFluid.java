// Stand-in for Minecraft's FlowingFluid: a source/flowing fluid pair with FALLING and flowing LEVEL states.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public abstract class FlowingFluid extends Fluid {
    public static final BooleanProperty FALLING = BlockStateProperties.FALLING;
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_FLOWING;

    @Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) { builder.add(FALLING); }

    public abstract Fluid getFlowing();
    public abstract Fluid getSource();

    protected abstract boolean canConvertToSource(ServerLevel level);

    public boolean canConvertToSource(FluidState state, ServerLevel level, BlockPos pos) { return canConvertToSource(level); }
    public FluidState getSource(boolean falling) { return getSource().defaultFluidState().setValue(FALLING, falling); }

    public FluidState getFlowing(int amount, boolean falling) {
        return getFlowing().defaultFluidState().setValue(LEVEL, amount).setValue(FALLING, falling);
    }

    @Override public boolean isSame(Fluid fluid) { return fluid == getSource() || fluid == getFlowing(); }

    protected static int getLegacyLevel(FluidState state) {
        return state.isSource() ? 0 : 8 - Math.min(state.getAmount(), 8) + (state.getValue(FALLING) ? 8 : 0);
    }
}
