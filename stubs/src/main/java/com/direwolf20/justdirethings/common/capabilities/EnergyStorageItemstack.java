// Stand-in for Just Dire Things' EnergyStorageItemstack: an item energy handler on FORGE_ENERGY, written through the ItemAccess.
package com.direwolf20.justdirethings.common.capabilities;

import com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class EnergyStorageItemstack implements EnergyHandler {
    private final ItemAccess access;
    private final int capacity;

    public EnergyStorageItemstack(ItemAccess access, int capacity) {
        this.access = access;
        this.capacity = capacity;
    }

    @Override public long getAmountAsLong() { return access.getResource().getOrDefault(JustDireDataComponents.FORGE_ENERGY.get(), 0); }

    @Override public long getCapacityAsLong() { return capacity; }

    private int set(int energy, TransactionContext transaction) {
        int count = access.getAmount();
        return access.exchange(access.getResource().with(JustDireDataComponents.FORGE_ENERGY.get(), energy), count, transaction) == count ? 1 : 0;
    }

    @Override
    public int insert(int amount, TransactionContext transaction) {
        int stored = getAmountAsInt(), moved = (int) Math.min(amount, (long) capacity - stored);
        return moved > 0 && set(stored + moved, transaction) > 0 ? moved : 0;
    }

    @Override
    public int extract(int amount, TransactionContext transaction) {
        int stored = getAmountAsInt(), moved = Math.min(amount, stored);
        return moved > 0 && set(stored - moved, transaction) > 0 ? moved : 0;
    }
}
