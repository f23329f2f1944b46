// Stand-in for Minecraft's DataComponentMap: read access to a set of typed components (an item's prototype).
package net.minecraft.core.component;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DataComponentMap extends Iterable<TypedDataComponent<?>> {
    DataComponentMap EMPTY = builder().build();

    <T> T get(DataComponentType<? extends T> type);
    Set<DataComponentType<?>> keySet();

    default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    default boolean has(DataComponentType<?> type) { return get(type) != null; }

    @Override default Iterator<TypedDataComponent<?>> iterator() {
        List<TypedDataComponent<?>> out = new ArrayList<>();
        for (DataComponentType<?> type : keySet()) out.add(typed(this, type));
        return out.iterator();
    }

    private static <T> TypedDataComponent<T> typed(DataComponentMap map, DataComponentType<T> type) {
        return new TypedDataComponent<>(type, map.get(type));
    }

    static Builder builder() { return new Builder(); }

    class Builder {
        private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) {
            if (value == null) values.remove(type);
            else values.put(type, value);
            return this;
        }

        public DataComponentMap build() {
            Map<DataComponentType<?>, Object> frozen = new IdentityHashMap<>(values);
            Set<DataComponentType<?>> keys = Collections.unmodifiableSet(new LinkedHashSet<>(values.keySet()));
            return new DataComponentMap() {
                @SuppressWarnings("unchecked")
                @Override public <T> T get(DataComponentType<? extends T> type) { return (T) frozen.get(type); }
                @Override public Set<DataComponentType<?>> keySet() { return keys; }
                @Override public boolean equals(Object o) { return o instanceof DataComponentMap m && PatchedDataComponentMap.sameContents(this, m); }
                @Override public int hashCode() { return frozen.hashCode(); }
                @Override public String toString() { return frozen.toString(); }
            };
        }
    }
}
