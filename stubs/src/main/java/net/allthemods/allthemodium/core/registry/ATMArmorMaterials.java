// Stand-in for Allthemodium's ATMArmorMaterials: the three tiers' armour stats, rising by tier.
package net.allthemods.allthemodium.core.registry;

import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.equipment.*;

public final class ATMArmorMaterials {
    private static final Holder<SoundEvent> EQUIP_SOUND =
            Holder.direct(SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("item.armor.equip_netherite")));

    public static final ArmorMaterial ALLTHEMODIUM = material("allthemodium", 0);
    public static final ArmorMaterial VIBRANIUM = material("vibranium", 1);
    public static final ArmorMaterial UNOBTAINIUM = material("unobtainium", 2);

    private ATMArmorMaterials() {}

    private static ArmorMaterial material(String name, int tier) {
        Map<ArmorType, Integer> defense = Map.of(ArmorType.HELMET, 4 + tier, ArmorType.CHESTPLATE, 9 + tier,
                ArmorType.LEGGINGS, 7 + tier, ArmorType.BOOTS, 4 + tier);
        return new ArmorMaterial(65 + 20 * tier, defense, 15 + 5 * tier, EQUIP_SOUND, 4 + tier, 0.1F + 0.05F * tier,
                TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "ingots/" + name)),
                ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("allthemodium", name)));
    }
}
