// Stand-in for Minecraft's RegistryAccess: finds a registry by its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key);

    static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        return new RegistryAccess() {
            @SuppressWarnings("unchecked")
            @Override public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
                Registry<E> registry = (Registry<E>) registries.getValue(key.identifier());
                if (registry == null) throw new IllegalStateException("Missing registry: " + key);
                return registry;
            }
        };
    }
}
