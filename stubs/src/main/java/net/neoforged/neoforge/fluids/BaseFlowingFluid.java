// Stand-in for NeoForge's BaseFlowingFluid: a modded source/flowing fluid pair built from suppliers of its type, fluids, bucket and block.
package net.neoforged.neoforge.fluids;

import java.util.function.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

public abstract class BaseFlowingFluid extends FlowingFluid {
    private final Properties p;

    protected BaseFlowingFluid(Properties properties) {
        registerDefaultState(getStateDefinition().any().setValue(FALLING, false));
        p = properties;
    }

    @Override public FluidType getFluidType() { return p.fluidType.get(); }
    @Override public Fluid getFlowing() { return p.flowing.get(); }
    @Override public Fluid getSource() { return p.still.get(); }
    @Override protected boolean canConvertToSource(ServerLevel level) { return false; }
    @Override public Item getBucket() { return p.bucket != null ? p.bucket.get() : Items.AIR; }

    @Override protected BlockState createLegacyBlock(FluidState state) {
        return p.block != null ? p.block.get().defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state))
                : Blocks.AIR.defaultBlockState();
    }

    public static class Flowing extends BaseFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
            registerDefaultState(defaultFluidState().setValue(LEVEL, 7));
        }

        @Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            builder.add(LEVEL);
        }

        @Override public int getAmount(FluidState state) { return state.getValue(LEVEL); }
        @Override public boolean isSource(FluidState state) { return false; }
    }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties properties) { super(properties); }
        @Override public int getAmount(FluidState state) { return 8; }
        @Override public boolean isSource(FluidState state) { return true; }
    }

    /**
     * Carries only the type, fluids, bucket and block; NeoForge's Properties also sets slope find
     * distance, level decrease per block, tick rate and explosion resistance.
     */
    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still, flowing;
        private Supplier<? extends Item> bucket;
        private Supplier<? extends LiquidBlock> block;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.still = still;
            this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }
        public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }
    }
}
