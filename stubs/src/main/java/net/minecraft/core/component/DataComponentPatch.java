// Stand-in for Minecraft's DataComponentPatch: components set or removed relative to a prototype; sent over the network.
package net.minecraft.core.component;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class DataComponentPatch {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
    public static final StreamCodec<RegistryFriendlyByteBuf, DataComponentPatch> STREAM_CODEC =
            StreamCodec.of(DataComponentPatch::write, DataComponentPatch::read);

    private final Map<DataComponentType<?>, Optional<?>> changes;

    DataComponentPatch(Map<DataComponentType<?>, Optional<?>> changes) {
        this.changes = Collections.unmodifiableMap(new LinkedHashMap<>(changes));
    }

    public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() { return changes.entrySet(); }

    /**
     * Each entry is written as the type's identifier, a presence flag and, if present, the value;
     * Minecraft instead sends counts of set and removed entries and names types by registry id, so
     * the bytes don't match.
     */
    private static void write(RegistryFriendlyByteBuf buffer, DataComponentPatch patch) {
        buffer.writeVarInt(patch.changes.size());
        patch.changes.forEach((type, value) -> {
            Identifier id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
            if (id == null) throw new IllegalStateException("Unregistered component " + type);
            buffer.writeIdentifier(id);
            buffer.writeBoolean(value.isPresent());
            value.ifPresent(v -> encodeValue(buffer, type, v));
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void encodeValue(RegistryFriendlyByteBuf buffer, DataComponentType<T> type, Object value) {
        streamCodec(type).encode(buffer, (T) value);
    }

    private static <T> StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec(DataComponentType<T> type) {
        if (type.streamCodec() == null) throw new IllegalStateException("Component " + type + " is not network synchronized");
        return type.streamCodec();
    }

    private static DataComponentPatch read(RegistryFriendlyByteBuf buffer) {
        Map<DataComponentType<?>, Optional<?>> changes = new LinkedHashMap<>();
        for (int i = buffer.readVarInt(); i > 0; i--) {
            Identifier id = buffer.readIdentifier();
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id);
            if (type == null) throw new IllegalArgumentException("Unknown component " + id);
            changes.put(type, buffer.readBoolean() ? Optional.of(streamCodec(type).decode(buffer)) : Optional.empty());
        }
        return new DataComponentPatch(changes);
    }

    @Override public boolean equals(Object o) { return o instanceof DataComponentPatch p && changes.equals(p.changes); }
    @Override public int hashCode() { return changes.hashCode(); }
    @Override public String toString() { return changes.toString(); }
}
