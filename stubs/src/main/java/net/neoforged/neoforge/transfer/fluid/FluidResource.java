// Stand-in for NeoForge's FluidResource: a fluid kind, without an amount, that fluid handlers hold.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.transfer.resource.Resource;

public final class FluidResource implements Resource {
    public static final FluidResource EMPTY = new FluidResource(Fluids.EMPTY);
    private final Fluid fluid;

    private FluidResource(Fluid fluid) { this.fluid = fluid; }
    public static FluidResource of(Fluid fluid) { return new FluidResource(fluid); }
    /**
     * Only the fluid is kept; NeoForge's FluidResource also keeps the stack's data components and
     * compares them in equals.
     */
    public static FluidResource of(FluidStack stack) { return new FluidResource(stack.getFluid()); }
    public Fluid getFluid() { return fluid; }
    public FluidType getFluidType() { return fluid.getFluidType(); }
    @Override public boolean isEmpty() { return fluid == Fluids.EMPTY; }
    public FluidStack toStack(int amount) { return isEmpty() ? FluidStack.EMPTY : new FluidStack(fluid, amount); }
    @Override public boolean equals(Object o) { return o instanceof FluidResource other && other.fluid == fluid; }
    @Override public int hashCode() { return fluid.hashCode(); }
}
