// Stand-in for Allthemodium's ATMToolMaterials: the three tiers' tool stats, rising by tier.
package net.allthemods.allthemodium.core.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ToolMaterial;

public final class ATMToolMaterials {
    public static final ToolMaterial ALLTHEMODIUM = material("allthemodium", 0);
    public static final ToolMaterial VIBRANIUM = material("vibranium", 1);
    public static final ToolMaterial UNOBTAINIUM = material("unobtainium", 2);

    private ATMToolMaterials() {}

    private static ToolMaterial material(String name, int tier) {
        return new ToolMaterial(
                TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("allthemodium", "incorrect_for_" + name + "_tool")),
                4000 + 2000 * tier, 10F + 2F * tier, 5F + tier, 15 + 5 * tier,
                TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "ingots/" + name)));
    }
}
