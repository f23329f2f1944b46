// Stand-in for Minecraft's MappedRegistry: insertion-ordered maps id -> value, value -> id, tag -> values.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new LinkedHashMap<>();
    private final Identifier defaultKey;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this(key, null); }
    /** A defaulted registry answers its default entry (air) for an unknown id. */
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Identifier defaultKey) { this.key = key; this.defaultKey = defaultKey; }

    /**
     * There is no freezing, so registering late still succeeds here, unlike Minecraft's
     * MappedRegistry, which throws once the registry is frozen.
     */
    public Holder.Reference<T> register(Identifier id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.identifier());
        Holder.Reference<T> holder = new Holder.Reference<>(this, ResourceKey.create(key, id), value);
        byId.put(id, holder);
        byValue.put(value, holder);
        return holder;
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public T getValue(Identifier id) { Holder.Reference<T> h = byId.getOrDefault(id, byId.get(defaultKey)); return h == null ? null : h.value(); }
    /**
     * An unknown value gives null even when a default key is set, unlike Minecraft's defaulted
     * registry, which gives the default key.
     */
    @Override public Identifier getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? null : h.key().identifier(); }
    @Override public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
    @Override public Set<Identifier> keySet() { return java.util.Collections.unmodifiableSet(byId.keySet()); }
    @Override public Iterator<T> iterator() { return byId.values().stream().map(Holder.Reference::value).iterator(); }
    @Override public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> h = byValue.get(value); return h != null ? h : Holder.direct(value); }

    @Override public void bindTag(TagKey<T> tag, Collection<T> values) { tags.put(tag, new LinkedHashSet<>(values)); }

    boolean isInTag(TagKey<T> tag, T value) { Set<T> set = tags.get(tag); return set != null && set.contains(value); }

    @Override public String toString() { return "Registry[" + key.identifier() + "]"; }
}
