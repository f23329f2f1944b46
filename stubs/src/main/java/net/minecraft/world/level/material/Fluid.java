// Stand-in for Minecraft's Fluid: a fluid kind with its states, bucket, block form and NeoForge fluid type.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.fluids.*;

public abstract class Fluid {
    private StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultState;

    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) { }

    public StateDefinition<Fluid, FluidState> getStateDefinition() {
        // The definition and default state are built lazily on first use here, while Minecraft
        // builds both in the Fluid constructor.
        if (stateDefinition == null) {
            StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
            createFluidStateDefinition(builder);
            stateDefinition = builder.create((definition, values) -> new FluidState(this, definition, values));
        }
        return stateDefinition;
    }

    protected final void registerDefaultState(FluidState state) { defaultState = state; }

    public final FluidState defaultFluidState() {
        if (defaultState == null) defaultState = getStateDefinition().any();
        return defaultState;
    }

    public abstract Item getBucket();
    public abstract boolean isSource(FluidState state);
    public abstract int getAmount(FluidState state);
    protected abstract BlockState createLegacyBlock(FluidState state);
    public abstract FluidType getFluidType();

    public boolean isSame(Fluid fluid) { return fluid == this; }
    public Holder<Fluid> builtInRegistryHolder() { return BuiltInRegistries.FLUID.wrapAsHolder(this); }
    @Override public String toString() { return "Fluid{" + BuiltInRegistries.FLUID.getKey(this) + "}"; }
}
