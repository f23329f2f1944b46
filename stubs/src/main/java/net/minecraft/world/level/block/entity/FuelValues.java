// Stand-in for Minecraft's FuelValues: furnace burn times per item.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.world.item.*;

public class FuelValues {
    private final Map<Item, Integer> values = new HashMap<>();

    public void add(Item item, int ticks) { values.put(item, ticks); }
    public int burnDuration(ItemStack stack) { return values.getOrDefault(stack.getItem(), 0); }
}
