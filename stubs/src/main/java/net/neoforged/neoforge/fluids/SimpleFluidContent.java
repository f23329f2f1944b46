// Stand-in for NeoForge's SimpleFluidContent: the immutable fluid-and-amount value stored in an item's data component.
package net.neoforged.neoforge.fluids;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.world.level.material.*;

public final class SimpleFluidContent {
    public static final SimpleFluidContent EMPTY = new SimpleFluidContent(FluidStack.EMPTY);
    /**
     * Only the fluid and the amount go over the network here, while NeoForge's codec sends the
     * whole stack, data components included.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SimpleFluidContent> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.registry(Registries.FLUID), SimpleFluidContent::getFluid,
            ByteBufCodecs.VAR_INT, SimpleFluidContent::getAmount,
            (fluid, amount) -> copyOf(new FluidStack(fluid, amount)));
    private final FluidStack fluidStack;

    private SimpleFluidContent(FluidStack fluidStack) { this.fluidStack = fluidStack; }

    public static SimpleFluidContent copyOf(FluidStack fluidStack) {
        return fluidStack.isEmpty() ? EMPTY : new SimpleFluidContent(fluidStack.copy());
    }

    public FluidStack copy() { return fluidStack.copy(); }
    public boolean isEmpty() { return fluidStack.isEmpty(); }
    public Fluid getFluid() { return fluidStack.getFluid(); }
    public int getAmount() { return fluidStack.getAmount(); }
    public boolean is(Fluid fluid) { return fluidStack.is(fluid); }

    @Override public boolean equals(Object o) {
        return o instanceof SimpleFluidContent other && getFluid() == other.getFluid() && getAmount() == other.getAmount();
    }

    @Override public int hashCode() { return Objects.hash(getFluid(), getAmount()); }
}
