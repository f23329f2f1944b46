// Stand-in for Minecraft's DataComponents: the vanilla component types, registered as minecraft:<name>.
package net.minecraft.core.component;

import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.item.equipment.Equippable;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data",
            b -> b.networkSynchronized(ByteBufCodecs.COMPOUND_TAG.map(CustomData::of, CustomData::copyTag)));
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size",
            b -> b.networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage",
            b -> b.networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<Integer> DAMAGE = register("damage",
            b -> b.networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<Unit> UNBREAKABLE = register("unbreakable",
            b -> b.networkSynchronized(StreamCodec.unit(Unit.INSTANCE)));
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name",
            b -> b.networkSynchronized(ComponentSerialization.STREAM_CODEC));
    public static final DataComponentType<Component> ITEM_NAME = register("item_name",
            b -> b.networkSynchronized(ComponentSerialization.STREAM_CODEC));
    public static final DataComponentType<Identifier> ITEM_MODEL = register("item_model",
            b -> b.networkSynchronized(ByteBufCodecs.IDENTIFIER));
    public static final DataComponentType<ItemLore> LORE = register("lore",
            b -> b.networkSynchronized(ComponentSerialization.STREAM_CODEC.apply(ByteBufCodecs.list()).map(ItemLore::new, ItemLore::lines)));
    public static final DataComponentType<Rarity> RARITY = register("rarity",
            b -> b.networkSynchronized(ByteBufCodecs.VAR_INT.map(i -> Rarity.values()[i], Rarity::ordinal)));
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments",
            b -> b.networkSynchronized(ItemEnchantments.STREAM_CODEC));
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers",
            b -> b.networkSynchronized(ItemAttributeModifiers.STREAM_CODEC));
    /**
     * These seven types get no stream codec, so a stack whose patch sets one of them fails in
     * DataComponentPatch's writer; in Minecraft all seven are network synchronized.
     */
    public static final DataComponentType<Tool> TOOL = register("tool", UnaryOperator.identity());
    public static final DataComponentType<Weapon> WEAPON = register("weapon", UnaryOperator.identity());
    public static final DataComponentType<Enchantable> ENCHANTABLE = register("enchantable", UnaryOperator.identity());
    public static final DataComponentType<Repairable> REPAIRABLE = register("repairable", UnaryOperator.identity());
    public static final DataComponentType<Equippable> EQUIPPABLE = register("equippable", UnaryOperator.identity());
    public static final DataComponentType<DamageResistant> DAMAGE_RESISTANT = register("damage_resistant", UnaryOperator.identity());
    public static final DataComponentType<TypedEntityData<EntityType<?>>> ENTITY_DATA = register("entity_data", UnaryOperator.identity());

    private DataComponents() {}

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name),
                builder.apply(DataComponentType.builder()).build());
    }
}
