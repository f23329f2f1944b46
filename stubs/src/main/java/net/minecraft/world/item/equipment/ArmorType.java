// Stand-in for Minecraft's ArmorType: the four humanoid armour pieces.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

public enum ArmorType {
    /**
     * Minecraft's enum also has BODY, for animal armour; this stub omits it.
     */
    HELMET(EquipmentSlot.HEAD, 11), CHESTPLATE(EquipmentSlot.CHEST, 16), LEGGINGS(EquipmentSlot.LEGS, 15), BOOTS(EquipmentSlot.FEET, 13);

    private final EquipmentSlot slot;
    private final int unitDurability;

    ArmorType(EquipmentSlot slot, int unitDurability) {
        this.slot = slot;
        this.unitDurability = unitDurability;
    }

    public EquipmentSlot getSlot() { return slot; }
    public int getDurability(int baseDurability) { return unitDurability * baseDurability; }
    public String getName() { return name().toLowerCase(); }
}
