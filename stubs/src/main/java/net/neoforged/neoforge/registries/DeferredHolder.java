// Stand-in for NeoForge's DeferredHolder: a registry entry named before it is registered; resolved by lookup on use.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) { this.key = Objects.requireNonNull(key); }

    @SuppressWarnings("unchecked")
    private Registry<R> registry() { return (Registry<R>) BuiltInRegistries.byKey(ResourceKey.createRegistryKey(key.registry())); }

    @SuppressWarnings("unchecked")
    @Override public T get() {
        if (value == null) {
            Registry<R> registry = registry();
            if (registry != null) value = (T) registry.get(key.identifier()).map(Holder::value).orElse(null);
            if (value == null) throw new NullPointerException("Trying to access unbound value: " + key);
        }
        return value;
    }

    private Holder<R> delegate() { return registry().wrapAsHolder(get()); }

    @Override public R value() { return get(); }
    public Identifier getId() { return key.identifier(); }
    public ResourceKey<R> getKey() { return key; }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    @Override public boolean is(TagKey<R> tag) { return delegate().is(tag); }

    /**
     * Only another DeferredHolder with an equal key matches here; NeoForge's also equals any
     * reference Holder with the same key.
     */
    @Override public boolean equals(Object o) { return o instanceof DeferredHolder<?, ?> h && key.equals(h.key); }
    @Override public int hashCode() { return key.hashCode(); }
    @Override public String toString() { return "DeferredHolder{" + key.identifier() + "}"; }
}
