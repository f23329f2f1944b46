// Stand-in for NeoForge's ItemAccess: a stack or handler slot that item capabilities write through.
package net.neoforged.neoforge.transfer.access;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.*;

public interface ItemAccess {
    ItemResource getResource();

    int getAmount();
    int exchange(ItemResource newResource, int amount, TransactionContext transaction);
    default <T> T getCapability(ItemCapability<T, ItemAccess> capability) { return capability.getCapability(getResource().toStack(getAmount()), this); }

    static ItemAccess forStack(ItemStack stack) {
        SnapshotJournal<ItemStack> journal = new SnapshotJournal<>() {
            @Override protected ItemStack createSnapshot() { return stack.copy(); }
            @Override protected void revertToSnapshot(ItemStack snapshot) { stack.restorePatch(snapshot.getComponentsPatch()); }
        };
        return new ItemAccess() {
            @Override public ItemResource getResource() { return ItemResource.of(stack); }
            @Override public int getAmount() { return stack.getCount(); }

            @Override public int exchange(ItemResource newResource, int amount, TransactionContext transaction) {
                if (stack.isEmpty() || amount < stack.getCount() || newResource.getItem() != stack.getItem()) return 0;
                journal.updateSnapshots(transaction);
                stack.restorePatch(newResource.toStack(1).getComponentsPatch());
                return stack.getCount();
            }
        };
    }

    static ItemAccess forHandlerIndex(ResourceHandler<ItemResource> handler, int index) {
        return new ItemAccess() {
            @Override public ItemResource getResource() { return handler.getResource(index); }
            @Override public int getAmount() { return handler.getAmountAsInt(index); }

            @Override public int exchange(ItemResource newResource, int amount, TransactionContext transaction) {
                try (Transaction nested = Transaction.open(transaction)) {
                    int taken = handler.extract(index, getResource(), amount, nested);
                    if (taken == 0 || handler.insert(newResource, taken, nested) < taken) return 0;
                    nested.commit();
                    return taken;
                }
            }
        };
    }
}
