// Stand-in for NeoForge's NeoForgeRegistries: NeoForge's own registries (fluid types), listed in BuiltInRegistries.REGISTRY.
package net.neoforged.neoforge.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.fluids.FluidType;

public final class NeoForgeRegistries {
    /**
     * This stub makes a bare MappedRegistry, while NeoForge builds this registry through its
     * RegistryBuilder.
     */
    public static final Registry<FluidType> FLUID_TYPES = new MappedRegistry<>(Keys.FLUID_TYPES);

    private NeoForgeRegistries() {}

    public static final class Keys {
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES =
                ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("neoforge", "fluid_type"));

        private Keys() {}
    }
}
