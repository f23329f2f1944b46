// Stand-in for Minecraft's IntegerProperty: an int state property from min to max.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.*;

public final class IntegerProperty extends Property<Integer> {
    private IntegerProperty(String name, int min, int max) {
        super(name, Integer.class, IntStream.rangeClosed(min, max).boxed().toList());
    }

    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }
}
