// Stand-in for Just Dire Things' PotionCanisterHandler: item slots in an ItemContainerContents component, written through the ItemAccess.
package com.direwolf20.justdirethings.common.containers.handlers;

import java.util.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public record PotionCanisterHandler(ItemAccess access, DataComponentType<ItemContainerContents> component, int slots) implements ResourceHandler<ItemResource> {
    private List<ItemStack> stacks() {
        List<ItemStack> stacks = new ArrayList<>(access.getResource().getOrDefault(component, ItemContainerContents.EMPTY).stream().toList());
        while (stacks.size() < slots) stacks.add(ItemStack.EMPTY);
        return stacks;
    }

    @Override public int size() { return slots; }
    @Override public ItemResource getResource(int index) { return ItemResource.of(stacks().get(index)); }
    @Override public long getAmountAsLong(int index) { return stacks().get(index).getCount(); }
    @Override public long getCapacityAsLong(int index, ItemResource resource) { return resource.isEmpty() ? 64 : resource.toStack().getMaxStackSize(); }
    @Override public boolean isValid(int index, ItemResource resource) { return true; }

    private int move(int index, ItemResource resource, int delta, TransactionContext transaction) {
        List<ItemStack> stacks = stacks();
        ItemStack current = stacks.get(index);
        if (resource.isEmpty() || delta == 0 || !(current.isEmpty() ? delta > 0 : resource.matches(current))) return 0;
        stacks.set(index, resource.toStack(current.getCount() + delta));
        int count = access.getAmount();
        return access.exchange(access.getResource().with(component, ItemContainerContents.fromItems(stacks)), count, transaction) == count ? Math.abs(delta) : 0;
    }

    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        return move(index, resource, Math.max(0, Math.min(amount, getCapacityAsInt(index, resource) - getAmountAsInt(index))), transaction);
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        return move(index, resource, -Math.max(0, Math.min(amount, getAmountAsInt(index))), transaction);
    }
}
