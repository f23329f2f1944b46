// Stand-in for Minecraft's PatchedDataComponentMap: an item stack's components, a patch of sets/removals over the item's prototype.
package net.minecraft.core.component;

import java.util.*;

public final class PatchedDataComponentMap implements DataComponentMap {
    private final DataComponentMap prototype;
    private final Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();

    public PatchedDataComponentMap(DataComponentMap prototype) { this.prototype = prototype; }

    public static PatchedDataComponentMap fromPatch(DataComponentMap prototype, DataComponentPatch patch) {
        PatchedDataComponentMap map = new PatchedDataComponentMap(prototype);
        map.applyPatch(patch);
        return map;
    }

    @SuppressWarnings("unchecked")
    @Override public <T> T get(DataComponentType<? extends T> type) {
        Optional<?> changed = patch.get(type);
        return changed != null ? (T) changed.orElse(null) : prototype.get(type);
    }

    @Override public Set<DataComponentType<?>> keySet() {
        Set<DataComponentType<?>> keys = new LinkedHashSet<>(prototype.keySet());
        patch.forEach((type, value) -> { if (value.isPresent()) keys.add(type); else keys.remove(type); });
        return keys;
    }

    public <T> T set(DataComponentType<T> type, T value) {
        if (value == null) return remove(type);
        T previous = get(type);
        if (Objects.equals(prototype.get(type), value)) patch.remove(type);
        else patch.put(type, Optional.of(value));
        return previous;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T previous = get(type);
        if (prototype.has(type)) patch.put(type, Optional.empty());
        else patch.remove(type);
        return previous;
    }

    @SuppressWarnings("unchecked")
    public void applyPatch(DataComponentPatch changes) {
        for (Map.Entry<DataComponentType<?>, Optional<?>> entry : changes.entrySet()) {
            if (entry.getValue().isPresent()) set((DataComponentType<Object>) entry.getKey(), entry.getValue().get());
            else remove(entry.getKey());
        }
    }

    public DataComponentPatch asPatch() { return new DataComponentPatch(patch); }

    public PatchedDataComponentMap copy() {
        PatchedDataComponentMap copy = new PatchedDataComponentMap(prototype);
        copy.patch.putAll(patch);
        return copy;
    }

    static boolean sameContents(DataComponentMap a, DataComponentMap b) {
        if (!a.keySet().equals(b.keySet())) return false;
        for (DataComponentType<?> type : a.keySet()) if (!Objects.equals(a.get(type), b.get(type))) return false;
        return true;
    }

    /**
     * Equality compares the resulting components with any DataComponentMap, unlike Minecraft,
     * where a patched map equals only another patched map with an equal prototype and patch.
     */
    @Override public boolean equals(Object o) { return o instanceof DataComponentMap m && sameContents(this, m); }
    @Override public int hashCode() { return keySet().hashCode(); }
    @Override public String toString() { return "{" + prototype + " + " + patch + "}"; }
}
