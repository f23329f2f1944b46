// Stand-in for Minecraft's Registry: id <-> value lookups, holders and tags.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();
    T getValue(Identifier id);
    Identifier getKey(T value);
    Optional<Holder.Reference<T>> get(Identifier id);
    Set<Identifier> keySet();
    Holder<T> wrapAsHolder(T value);
    void bindTag(TagKey<T> tag, Collection<T> values);

    default Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return get(key.identifier()); }
    default Holder.Reference<T> getOrThrow(ResourceKey<T> key) { return get(key).orElseThrow(() -> new IllegalStateException("Missing " + key)); }
    default Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(getKey(value)).map(id -> ResourceKey.create(key(), id));
    }

    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }
}
