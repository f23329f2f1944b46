// Stand-in for Minecraft's EnumProperty: a state property over enum constants (e.g. Direction).
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public final class EnumProperty<T extends Enum<T>> extends Property<T> {
    private EnumProperty(String name, Class<T> clazz, List<T> values) { super(name, clazz, values); }

    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz) {
        return new EnumProperty<>(name, clazz, List.of(clazz.getEnumConstants()));
    }
}
