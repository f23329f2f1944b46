// Stand-in for NeoForge's SimpleFluidContent: the immutable fluid-and-amount value stored in an item's data component.
package net.neoforged.neoforge.fluids;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;

public final class SimpleFluidContent {
    public static final SimpleFluidContent EMPTY = new SimpleFluidContent(FluidStack.EMPTY);
    public static final Codec<SimpleFluidContent> CODEC = Codec.of(content -> {
        JsonObject json = new JsonObject();
        json.addProperty("id", BuiltInRegistries.FLUID.getKey(content.getFluid()).toString());
        json.addProperty("amount", content.getAmount());
        return json;
    }, json -> {
        Identifier id = Identifier.parse(json.getAsJsonObject().get("id").getAsString());
        Fluid fluid = BuiltInRegistries.FLUID.getValue(id);
        if (fluid == null) throw new IllegalArgumentException("Unknown fluid " + id);
        return copyOf(new FluidStack(fluid, json.getAsJsonObject().get("amount").getAsInt()));
    });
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
