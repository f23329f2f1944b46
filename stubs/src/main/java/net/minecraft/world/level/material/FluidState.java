// Stand-in for Minecraft's FluidState: one state of a fluid (amount, falling), convertible to its block state.
package net.minecraft.world.level.material;

import java.util.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.neoforged.neoforge.fluids.*;

public final class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid owner, StateDefinition<Fluid, FluidState> definition, Map<Property<?>, Comparable<?>> values) {
        super(owner, definition, values);
    }

    public Fluid getType() { return owner; }
    public boolean is(Fluid fluid) { return owner == fluid; }
    public boolean isEmpty() { return owner == Fluids.EMPTY; }
    public boolean isSource() { return owner.isSource(this); }
    public int getAmount() { return owner.getAmount(this); }
    public BlockState createLegacyBlock() { return owner.createLegacyBlock(this); }
    public FluidType getFluidType() { return owner.getFluidType(); }
}
