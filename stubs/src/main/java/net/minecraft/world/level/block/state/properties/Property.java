// Stand-in for Minecraft's Property: a named state property with its ordered possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;
    private final List<T> values;

    protected Property(String name, Class<T> clazz, List<T> values) {
        this.name = name;
        this.clazz = clazz;
        this.values = values;
    }

    public Class<T> getValueClass() { return clazz; }
    public List<T> getPossibleValues() { return values; }
    @Override public String toString() { return name; }
}
