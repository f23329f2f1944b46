// Stand-in for NeoForge's RegisterFluidModelsEvent: client mod-bus event; keeps the fluid model given for each fluid.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.core.Holder;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterFluidModelsEvent extends Event implements IModBusEvent {
    private final Map<Fluid, FluidModel.Unbaked> models = new HashMap<>();

    @SafeVarargs
    public final void register(FluidModel.Unbaked model, Holder<Fluid>... fluids) { for (Holder<Fluid> fluid : fluids) models.put(fluid.value(), model); }

    public Map<Fluid, FluidModel.Unbaked> getModels() { return models; }
}
