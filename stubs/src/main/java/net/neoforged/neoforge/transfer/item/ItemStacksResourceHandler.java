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
        ItemStack current = stacks.get(index);
        int moved = Math.min(amount, (int) getCapacityAsLong(index, resource) - current.getCount());
        if (resource.isEmpty() || moved <= 0 || !current.isEmpty() && !resource.matches(current)) return 0;
        journal.updateSnapshots(transaction);
        stacks.set(index, resource.toStack(current.getCount() + moved));
        return moved;
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack current = stacks.get(index);
        int moved = Math.min(amount, current.getCount());
        if (resource.isEmpty() || moved <= 0 || !resource.matches(current)) return 0;
        journal.updateSnapshots(transaction);
        stacks.set(index, current.copyWithCount(current.getCount() - moved));
        return moved;
    }
}
