// Stand-in for Minecraft's Registry: id <-> value lookups, holders and tags.
package net.minecraft.core;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends HolderLookup.RegistryLookup<T>, Iterable<T> {
    @Override ResourceKey<? extends Registry<T>> key();
    T getValue(Identifier id);
    Identifier getKey(T value);
    Optional<Holder.Reference<T>> get(Identifier id);
    Set<Identifier> keySet();
    Holder<T> wrapAsHolder(T value);
    void bindTag(TagKey<T> tag, Collection<T> values);
    Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag);

    @Override default Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return get(key.identifier()); }
    default Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(getKey(value)).map(id -> ResourceKey.create(key(), id));
    }

    /** Registers into a MappedRegistry (the stand-in's only registry kind). */
    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }
}
