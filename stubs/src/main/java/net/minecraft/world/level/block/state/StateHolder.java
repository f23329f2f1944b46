// Stand-in for Minecraft's StateHolder: the property values of one block or fluid state; setValue returns the interned sibling.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.*;

public abstract class StateHolder<O, S> {
    protected final O owner;
    private final StateDefinition<O, S> definition;
    private final Map<Property<?>, Comparable<?>> values;

    protected StateHolder(O owner, StateDefinition<O, S> definition, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.definition = definition;
        this.values = values;
    }

    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!hasProperty(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getValueClass().cast(values.get(property));
    }

    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
        if (!hasProperty(property) || !property.getPossibleValues().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return definition.state(changed);
    }

    /**
     * Shows values as {name=value} here, while Minecraft shows [name=value,...] after the owner.
     */
    @Override public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}
