// Stand-in for NeoForge's ItemStacksResourceHandler: a list of stacks as a transactional item handler.
package net.neoforged.neoforge.transfer.item;

import java.util.*;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.*;

public class ItemStacksResourceHandler implements ResourceHandler<ItemResource> {
    private final List<ItemStack> stacks;
    private final SnapshotJournal<List<ItemStack>> journal = new SnapshotJournal<>() {
        @Override protected List<ItemStack> createSnapshot() { return List.copyOf(stacks); }
        @Override protected void revertToSnapshot(List<ItemStack> snapshot) { Collections.copy(stacks, snapshot); }
    };

    public ItemStacksResourceHandler(int size) { stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }
    @Override public int size() { return stacks.size(); }
    @Override public ItemResource getResource(int index) { return ItemResource.of(stacks.get(index)); }
    @Override public long getAmountAsLong(int index) { return stacks.get(index).getCount(); }
    @Override public long getCapacityAsLong(int index, ItemResource resource) { return resource.toStack().getMaxStackSize(); }
    @Override public boolean isValid(int index, ItemResource resource) { return true; }

    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        return move(index, resource, Math.max(0, Math.min(amount, getCapacityAsInt(index, resource) - getAmountAsInt(index))), transaction);
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        return -move(index, resource, -Math.max(0, Math.min(amount, getAmountAsInt(index))), transaction);
    }

    private int move(int index, ItemResource resource, int delta, TransactionContext transaction) {
        ItemStack current = stacks.get(index);
        // An empty resource or a clamped zero amount just gives 0 in this stub, unlike NeoForge's
        // handlers, which check their arguments and throw on an empty resource or a negative
        // amount.
        if (resource.isEmpty() || delta == 0 || !(current.isEmpty() ? delta > 0 : resource.matches(current))) return 0;
        journal.updateSnapshots(transaction);
        stacks.set(index, resource.toStack(current.getCount() + delta));
        return delta;
    }
}
