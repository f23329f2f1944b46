// Stand-in for NeoForge's Capabilities: the energy, fluid and item capabilities of item stacks.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.item.ItemResource;

public final class Capabilities {
    @SuppressWarnings("unchecked")
    private static <T> ItemCapability<T, ItemAccess> create(String name, Class<?> type) {
        return ItemCapability.create(Identifier.fromNamespaceAndPath("neoforge", name), (Class<T>) type, ItemAccess.class);
    }

    /**
     * Only ITEM is defined here; NeoForge's Energy, Fluid and Item classes also hold BLOCK and
     * ENTITY capabilities.
     */
    public static final class Energy {
        public static final ItemCapability<EnergyHandler, ItemAccess> ITEM = create("energy_handler", EnergyHandler.class);
    }

    public static final class Fluid {
        public static final ItemCapability<ResourceHandler<FluidResource>, ItemAccess> ITEM = create("fluid_handler", ResourceHandler.class);
    }

    public static final class Item {
        public static final ItemCapability<ResourceHandler<ItemResource>, ItemAccess> ITEM = create("item_handler", ResourceHandler.class);
    }
}
