// Stand-in for Minecraft's Attributes: the vanilla attributes, registered under minecraft:<name>.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Attributes {
    public static final Holder<Attribute> ARMOR = register("armor");
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness");
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage");
    public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed");
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance");
    public static final Holder<Attribute> LUCK = register("luck");

    private static Holder<Attribute> register(String name) {
        // Carries no default or range, unlike Minecraft's RangedAttribute values.
        Attribute attribute = new Attribute();
        Registry.register(BuiltInRegistries.ATTRIBUTE, Identifier.withDefaultNamespace(name), attribute);
        return BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attribute);
    }
}
