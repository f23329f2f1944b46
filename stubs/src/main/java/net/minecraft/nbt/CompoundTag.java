// Stand-in for Minecraft's CompoundTag: an ordered map of named NBT tags with Optional getters.
package net.minecraft.nbt;

import java.util.*;

public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public void putString(String key, String value) { tags.put(key, new StringTag(value)); }
    public void putInt(String key, int value) { tags.put(key, new IntTag(value)); }
    public void putLong(String key, long value) { tags.put(key, new LongTag(value)); }
    public void putFloat(String key, float value) { tags.put(key, new FloatTag(value)); }
    public void putDouble(String key, double value) { tags.put(key, new DoubleTag(value)); }

    public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public void remove(String key) { tags.remove(key); }
    public Set<String> keySet() { return tags.keySet(); }
    public int size() { return tags.size(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    private Optional<Number> number(String key) { return tags.get(key) instanceof NumericTag n ? Optional.of(n.box()) : Optional.empty(); }

    public Optional<String> getString(String key) { return tags.get(key) instanceof StringTag s ? Optional.of(s.value()) : Optional.empty(); }
    public Optional<CompoundTag> getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? Optional.of(c) : Optional.empty(); }
    public Optional<ListTag> getList(String key) { return tags.get(key) instanceof ListTag l ? Optional.of(l) : Optional.empty(); }
    public String getStringOr(String key, String fallback) { return getString(key).orElse(fallback); }
    /**
     * Number.intValue truncates toward zero, while the game's float and double tags floor, so a
     * stored -1.5 gives -1 here but -2 in the game; getLongOr differs the same way.
     */
    public int getIntOr(String key, int fallback) { return number(key).map(Number::intValue).orElse(fallback); }
    public long getLongOr(String key, long fallback) { return number(key).map(Number::longValue).orElse(fallback); }
    public float getFloatOr(String key, float fallback) { return number(key).map(Number::floatValue).orElse(fallback); }
    public double getDoubleOr(String key, double fallback) { return number(key).map(Number::doubleValue).orElse(fallback); }

    @Override public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Prints the backing map, e.g. {a=StringTag[value=x]}, not the SNBT text that the game's
     * CompoundTag prints.
     */
    @Override public String toString() { return tags.toString(); }
}
