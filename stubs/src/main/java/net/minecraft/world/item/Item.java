// Stand-in for Minecraft's Item: an item kind whose Properties build its prototype components.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.FuelValues;

/**
 * Builds an item's prototype components from Properties, adding the name and model only when an id
 * was set. Without an id this stub goes on quietly, unlike Minecraft, which stops with an "Item id
 * not set" error. use always returns PASS, unlike Minecraft, which starts consuming or equipping
 * items that carry those components. Sword tools get a single sword_efficient rule with no cobweb
 * rule and no mining speeds, unlike Minecraft.
 */
public class Item implements ItemLike {
    private final DataComponentMap components;
    private final Item craftingRemainder;

    public Item(Properties properties) {
        craftingRemainder = properties.craftingRemainder;
        if (properties.id != null) {
            Identifier id = properties.id.identifier();
            properties.builder.set(DataComponents.ITEM_NAME, Component.translatable(properties.prefix + "." + id.getNamespace() + "." + id.getPath().replace('/', '.')));
            properties.builder.set(DataComponents.ITEM_MODEL, id);
        }
        components = properties.builder.build();
    }

    public DataComponentMap components() { return components; }
    public Holder<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }
    @Override public Item asItem() { return this; }
    public Item getCraftingRemainder() { return craftingRemainder; }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public boolean isBarVisible(ItemStack stack) { return health(stack) < 1.0F; }
    public int getBarWidth(ItemStack stack) { return Math.round(13.0F * health(stack)); }
    public int getBarColor(ItemStack stack) { return java.awt.Color.HSBtoRGB(health(stack) / 3.0F, 1.0F, 1.0F) & 0xFFFFFF; }
    private static float health(ItemStack stack) { return Math.max(0.0F, 1.0F - stack.getOrDefault(DataComponents.DAMAGE, 0) / (float) Math.max(1, stack.getMaxDamage())); }
    public int getBurnTime(ItemStack stack, RecipeType<?> recipeType, FuelValues fuelValues) { return fuelValues.burnDuration(stack); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private final DataComponentMap.Builder builder = DataComponentMap.builder().set(DataComponents.MAX_STACK_SIZE, 64);
        private ResourceKey<Item> id;
        private String prefix = "item";
        private Item craftingRemainder;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties useBlockDescriptionPrefix() { prefix = "block"; return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { builder.set(type, value); return this; }
        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }

        public Properties durability(int maxDamage) {
            return component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.MAX_STACK_SIZE, 1).component(DataComponents.DAMAGE, 0);
        }

        public Properties craftRemainder(Item item) { craftingRemainder = item; return this; }
        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }

        public Properties fireResistant() {
            return component(DataComponents.DAMAGE_RESISTANT, new DamageResistant(TagKey.create(
                    ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("damage_type")), Identifier.withDefaultNamespace("is_fire"))));
        }

        public Properties enchantable(int value) { return component(DataComponents.ENCHANTABLE, new Enchantable(value)); }
        public Properties repairable(TagKey<Item> items) { return component(DataComponents.REPAIRABLE, new Repairable(items)); }
        public Properties attributes(ItemAttributeModifiers modifiers) { return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers); }

        private static ItemAttributeModifiers.Builder add(ItemAttributeModifiers.Builder to, Holder<Attribute> attribute, String id, double amount, EquipmentSlotGroup slot) {
            return to.add(attribute, new AttributeModifier(Identifier.withDefaultNamespace(id), amount, AttributeModifier.Operation.ADD_VALUE), slot);
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            EquipmentSlotGroup group = EquipmentSlotGroup.bySlot(type.getSlot());
            String id = "armor." + type.getName();
            var modifiers = add(add(ItemAttributeModifiers.builder(), Attributes.ARMOR, id, material.defense().getOrDefault(type, 0), group),
                    Attributes.ARMOR_TOUGHNESS, id, material.toughness(), group);
            if (material.knockbackResistance() > 0) add(modifiers, Attributes.KNOCKBACK_RESISTANCE, id, material.knockbackResistance(), group);
            return durability(type.getDurability(material.durability())).attributes(modifiers.build()).enchantable(material.enchantmentValue())
                    .repairable(material.repairIngredient())
                    .component(DataComponents.EQUIPPABLE, new Equippable(type.getSlot(), material.equipSound(), Optional.of(material.assetId())));
        }

        private Properties weapon(ToolMaterial material, float attackDamage, float attackSpeed, Tool tool, Weapon weapon) {
            return durability(material.durability()).repairable(material.repairItems()).enchantable(material.enchantmentValue())
                    .attributes(add(add(ItemAttributeModifiers.builder(), Attributes.ATTACK_DAMAGE, "base_attack_damage",
                            attackDamage + material.attackDamageBonus(), EquipmentSlotGroup.MAINHAND),
                            Attributes.ATTACK_SPEED, "base_attack_speed", attackSpeed, EquipmentSlotGroup.MAINHAND).build())
                    .component(DataComponents.TOOL, tool).component(DataComponents.WEAPON, weapon);
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            return weapon(material, attackDamage, attackSpeed, new Tool(List.of(Tool.Rule.minesAndDrops(blocks("sword_efficient")))), new Weapon(1, 0));
        }

        public Properties tool(ToolMaterial material, TagKey<Block> mineable, float attackDamage, float attackSpeed, float disableBlockingForSeconds) {
            return weapon(material, attackDamage, attackSpeed, new Tool(List.of(Tool.Rule.deniesDrops(material.incorrectBlocksForDrops()), Tool.Rule.minesAndDrops(mineable))), new Weapon(2, disableBlockingForSeconds));
        }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, blocks("mineable/pickaxe"), attackDamage, attackSpeed, 0); }
        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, blocks("mineable/axe"), attackDamage, attackSpeed, 5); }
        public Properties shovel(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, blocks("mineable/shovel"), attackDamage, attackSpeed, 0); }
        public Properties hoe(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, blocks("mineable/hoe"), attackDamage, attackSpeed, 0); }
        private static TagKey<Block> blocks(String path) { return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path)); }
    }
}
