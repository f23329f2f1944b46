// Stand-in for Minecraft's HolderLookup: Provider is what gives access to the registries (RegistryAccess).
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
