// Stand-in for Minecraft's DataComponentMap: read access to a set of typed components (an item's prototype).
package net.minecraft.core.component;

import java.util.*;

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

        public DataComponentMap build() { return new Simple(Collections.unmodifiableMap(new LinkedHashMap<>(values))); }
    }

    record Simple(Map<DataComponentType<?>, Object> values) implements DataComponentMap {
        @SuppressWarnings("unchecked")
        @Override public <T> T get(DataComponentType<? extends T> type) { return (T) values.get(type); }
        @Override public Set<DataComponentType<?>> keySet() { return values.keySet(); }
        @Override public boolean equals(Object o) { return o instanceof DataComponentMap m && PatchedDataComponentMap.sameContents(this, m); }
        @Override public int hashCode() { return keySet().hashCode(); }
    }
}
