// Stand-in for Minecraft's SlotDisplay: what a recipe viewer shows in one slot.
package net.minecraft.world.item.crafting.display;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public interface SlotDisplay {
    record Empty() implements SlotDisplay {}

    record ItemSlotDisplay(Holder<Item> item) implements SlotDisplay {}

    record Composite(List<SlotDisplay> contents) implements SlotDisplay {}
}
