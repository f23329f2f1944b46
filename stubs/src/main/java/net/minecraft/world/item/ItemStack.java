// Stand-in for Minecraft's ItemStack: an item, a count and a component patch over the item's prototype.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.FuelValues;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.transfer.access.ItemAccess;

/**
 * Pairs an item and count with a patch over the item's prototype. STREAM_CODEC is the same as
 * OPTIONAL_STREAM_CODEC, so empty stacks pass, unlike Minecraft, which rejects them. Tooltips hold
 * only the name and lore before the event, unlike Minecraft, which also adds enchantments,
 * attributes and other lines.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new PatchedDataComponentMap(DataComponentMap.EMPTY));
    private static final StreamCodec<RegistryFriendlyByteBuf, Item> ITEM = ByteBufCodecs.registry(Registries.ITEM);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of((buffer, stack) -> {
        buffer.writeVarInt(stack.getCount());
        if (stack.isEmpty()) return;
        ITEM.encode(buffer, stack.item);
        DataComponentPatch.STREAM_CODEC.encode(buffer, stack.components.asPatch());
    }, buffer -> {
        int count = buffer.readVarInt();
        if (count <= 0) return EMPTY;
        Item item = ITEM.decode(buffer);
        return new ItemStack(item, count, PatchedDataComponentMap.fromPatch(item.components(), DataComponentPatch.STREAM_CODEC.decode(buffer)));
    });
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = OPTIONAL_STREAM_CODEC;

    private final Item item;
    private final PatchedDataComponentMap components;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new PatchedDataComponentMap(item.asItem().components())); }
    public ItemStack(Holder<Item> item) { this(item.value(), 1); }

    private ItemStack(Item item, int count, PatchedDataComponentMap components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int count) { return isEmpty() || count <= 0 ? EMPTY : new ItemStack(item, count, components.copy()); }

    public ItemStack transmuteCopy(ItemLike target, int count) {
        Item to = target.asItem();
        return isEmpty() ? EMPTY : new ItemStack(to, count, PatchedDataComponentMap.fromPatch(to.components(), components.asPatch()));
    }

    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return getItem().builtInRegistryHolder().is(tag); }
    public boolean is(Holder<Item> holder) { return getItem() == holder.value(); }
    public <T> T get(DataComponentType<? extends T> type) { return components.get(type); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { return components.getOrDefault(type, fallback); }
    public boolean has(DataComponentType<?> type) { return components.has(type); }
    public <T> T set(DataComponentType<T> type, T value) { return components.set(type, value); }
    public <T> T remove(DataComponentType<? extends T> type) { return components.remove(type); }
    public DataComponentMap getComponents() { return components; }
    public DataComponentMap getPrototype() { return isEmpty() ? DataComponentMap.EMPTY : item.components(); }
    public DataComponentPatch getComponentsPatch() { return components.asPatch(); }

    @SuppressWarnings("unchecked")
    public void restorePatch(DataComponentPatch patch) {
        for (var entry : components.asPatch().entrySet()) components.set((DataComponentType<Object>) entry.getKey(), getPrototype().get(entry.getKey()));
        components.applyPatch(patch);
    }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.clamp(damage, 0, Math.max(0, getMaxDamage()))); }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        set(DataComponents.ENCHANTMENTS, getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).withUpgraded(enchantment, level));
    }

    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getOrDefault(DataComponents.CUSTOM_NAME, getOrDefault(DataComponents.ITEM_NAME, Component.literal(getItem().toString()))));
        lines.addAll(getOrDefault(DataComponents.LORE, ItemLore.EMPTY).lines());
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    public <T, C> T getCapability(ItemCapability<T, C> capability, C context) { return capability.getCapability(this, context); }
    public <T> T getCapability(ItemCapability<T, ItemAccess> capability) { return ItemAccess.forStack(this).getCapability(capability); }
    public int getBurnTime(RecipeType<?> recipeType, FuelValues fuelValues) { return isEmpty() ? 0 : item.getBurnTime(this, recipeType, fuelValues); }
    public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && (a.isEmpty() || a.components.equals(b.components));
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
