// Stand-in for NeoForge's ItemResource: an item with its component patch, without a count; immutable.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.transfer.resource.Resource;

public final class ItemResource implements Resource {
    private final ItemStack stack;

    private ItemResource(ItemStack stack) { this.stack = stack; }
    public static ItemResource of(ItemStack stack) { return new ItemResource(stack.copyWithCount(1)); }
    public Item getItem() { return stack.getItem(); }
    public boolean is(Item item) { return stack.is(item); }
    @Override public boolean isEmpty() { return stack.isEmpty(); }
    public <D> D getOrDefault(DataComponentType<? extends D> type, D fallback) { return stack.getOrDefault(type, fallback); }

    public <D> ItemResource with(DataComponentType<D> type, D value) {
        ItemStack copy = stack.copy();
        copy.set(type, value);
        return new ItemResource(copy);
    }

    public boolean matches(ItemStack other) { return ItemStack.isSameItemSameComponents(stack, other); }
    public ItemStack toStack(int amount) { return stack.copyWithCount(amount); }
    public ItemStack toStack() { return toStack(1); }
    @Override public boolean equals(Object o) { return o instanceof ItemResource other && matches(other.stack); }
    /**
     * Only the item is hashed here, whereas NeoForge's ItemResource also folds its components into
     * the hash; resources that are equal still hash alike.
     */
    @Override public int hashCode() { return stack.getItem().hashCode(); }
}
