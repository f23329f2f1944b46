// Stand-in for Minecraft's Fluids: empty, water and lava (source and flowing), registered as minecraft:<name> with NeoForgeMod's fluid types.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.fluids.*;

public final class Fluids {
    public static final Fluid EMPTY = register("empty", new Empty());
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new Vanilla(false, true));
    public static final FlowingFluid WATER = register("water", new Vanilla(true, true));
    public static final FlowingFluid FLOWING_LAVA = register("flowing_lava", new Vanilla(false, false));
    public static final FlowingFluid LAVA = register("lava", new Vanilla(true, false));

    private static <T extends Fluid> T register(String name, T fluid) {
        return Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace(name), fluid);
    }

    private static final class Empty extends Fluid {
        @Override public Item getBucket() { return Items.AIR; }
        @Override public boolean isSource(FluidState state) { return false; }
        @Override public int getAmount(FluidState state) { return 0; }
        @Override protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }
        @Override public FluidType getFluidType() { return NeoForgeMod.EMPTY_TYPE; }
    }

    private static final class Vanilla extends FlowingFluid {
        private final boolean source;
        private final boolean water;

        Vanilla(boolean source, boolean water) {
            this.source = source;
            this.water = water;
            if (!source) registerDefaultState(getStateDefinition().any().setValue(LEVEL, 7));
        }

        @Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            if (!source) builder.add(LEVEL);
        }

        @Override public Fluid getFlowing() { return water ? FLOWING_WATER : FLOWING_LAVA; }
        @Override public Fluid getSource() { return water ? WATER : LAVA; }
        /**
         * Fixed here, so water always converts and lava never, while Minecraft decides from the
         * source conversion game rules.
         */
        @Override protected boolean canConvertToSource(ServerLevel level) { return water; }
        @Override public boolean isSource(FluidState state) { return source; }
        @Override public int getAmount(FluidState state) { return source ? 8 : state.getValue(LEVEL); }
        @Override public FluidType getFluidType() { return water ? NeoForgeMod.WATER_TYPE : NeoForgeMod.LAVA_TYPE; }
        @Override public Item getBucket() { return water ? Items.WATER_BUCKET : Items.LAVA_BUCKET; }

        @Override protected BlockState createLegacyBlock(FluidState state) {
            return (water ? Blocks.WATER : Blocks.LAVA).defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
        }
    }
}
