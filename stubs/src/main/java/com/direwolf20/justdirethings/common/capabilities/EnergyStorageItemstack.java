// Stand-in for Just Dire Things' EnergyStorageItemstack: an item energy handler on FORGE_ENERGY, written through the ItemAccess.
package com.direwolf20.justdirethings.common.capabilities;

import static com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents.FORGE_ENERGY;

import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public record EnergyStorageItemstack(ItemAccess access, int capacity) implements EnergyHandler {
    @Override public long getAmountAsLong() { return access.getResource().getOrDefault(FORGE_ENERGY.get(), 0); }
    @Override public long getCapacityAsLong() { return capacity; }

    private int set(int energy, int moved, TransactionContext transaction) {
        int count = access.getAmount();
        return moved > 0 && access.exchange(access.getResource().with(FORGE_ENERGY.get(), energy), count, transaction) == count ? moved : 0;
    }

    @Override
    public int insert(int amount, TransactionContext transaction) {
        int stored = getAmountAsInt(), moved = (int) Math.min(amount, (long) capacity - stored);
        return set(stored + moved, moved, transaction);
    }

    @Override
    public int extract(int amount, TransactionContext transaction) {
        int stored = getAmountAsInt(), moved = Math.min(amount, stored);
        return set(stored - moved, moved, transaction);
    }
}
