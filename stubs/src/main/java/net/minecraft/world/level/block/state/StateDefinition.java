// Stand-in for Minecraft's StateDefinition: the properties of a block or fluid and its interned states.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.block.state.properties.*;

public final class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private final BiFunction<StateDefinition<O, S>, Map<Property<?>, Comparable<?>>, S> factory;

    private StateDefinition(List<Property<?>> properties, BiFunction<StateDefinition<O, S>, Map<Property<?>, Comparable<?>>, S> factory) {
        this.properties = properties;
        this.factory = factory;
    }

    public S any() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) values.put(property, property.getPossibleValues().getFirst());
        return state(values);
    }

    /**
     * Builds each state on first request here, while Minecraft creates every combination up front.
     */
    S state(Map<Property<?>, Comparable<?>> values) {
        S state = states.get(values);
        if (state == null) states.put(values, state = factory.apply(this, values));
        return state;
    }

    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { }

        /**
         * Duplicate properties are not rejected here, unlike Minecraft.
         */
        public Builder<O, S> add(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<StateDefinition<O, S>, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(properties, factory);
        }
    }
}
