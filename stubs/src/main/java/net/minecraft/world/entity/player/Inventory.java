// Stand-in for Minecraft's Inventory: 36 main slots, then feet/legs/chest/head and the off hand of the player.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private static final EquipmentSlot[] EQUIPMENT = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND};
    public final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    private int selected;

    public Inventory(Player player) { this.player = player; }

    public int getSelectedSlot() { return selected; }
    public ItemStack getSelectedItem() { return items.get(selected); }

    @Override public int getContainerSize() { return items.size() + EQUIPMENT.length; }

    @Override
    public ItemStack getItem(int slot) { return slot < items.size() ? items.get(slot) : player.getItemBySlot(EQUIPMENT[slot - items.size()]); }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < items.size()) items.set(slot, stack);
        else player.setItemSlot(EQUIPMENT[slot - items.size()], stack);
    }

    /**
     * Does nothing; Minecraft's inventory counts changes here.
     */
    @Override public void setChanged() {}
}
