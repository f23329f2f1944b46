// Stand-in for Minecraft's EquipmentSlotGroup: the slots an attribute modifier is active in (ANY or one slot).
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    ANY, MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD;

    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) { return valueOf(slot.name()); }
}
