// Stand-in for Just Dire Things' FluidHandlerItemStack: a one-tank item fluid handler on a SimpleFluidContent component, written through the ItemAccess.
package com.direwolf20.justdirethings.common.capabilities;

import net.minecraft.core.component.DataComponentType;
import net.neoforged.neoforge.fluids.SimpleFluidContent;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class FluidHandlerItemStack implements ResourceHandler<FluidResource> {
    protected final ItemAccess access;
    protected final DataComponentType<SimpleFluidContent> component;
    protected final int capacity;

    public FluidHandlerItemStack(ItemAccess access, DataComponentType<SimpleFluidContent> component, int capacity) {
        this.access = access;
        this.component = component;
        this.capacity = capacity;
    }

    public boolean isFluidValid(FluidResource resource) { return true; }

    private SimpleFluidContent content() { return access.getResource().getOrDefault(component, SimpleFluidContent.EMPTY); }
    @Override public int size() { return 1; }
    @Override public FluidResource getResource(int index) { return FluidResource.of(content().copy()); }
    @Override public long getAmountAsLong(int index) { return content().getAmount(); }
    @Override public long getCapacityAsLong(int index, FluidResource resource) { return capacity; }
    @Override public boolean isValid(int index, FluidResource resource) { return !resource.isEmpty() && isFluidValid(resource); }

    private int store(FluidResource resource, int amount, int moved, TransactionContext transaction) {
        int count = access.getAmount();
        var updated = access.getResource().with(component, SimpleFluidContent.copyOf(resource.toStack(amount)));
        return moved > 0 && access.exchange(updated, count, transaction) == count ? moved : 0;
    }

    @Override
    public int insert(int index, FluidResource resource, int amount, TransactionContext transaction) {
        SimpleFluidContent content = content();
        if (!isValid(index, resource) || !(content.isEmpty() || content.is(resource.getFluid()))) return 0;
        int moved = Math.min(amount, capacity - content.getAmount());
        return store(resource, content.getAmount() + moved, moved, transaction);
    }

    @Override
    public int extract(int index, FluidResource resource, int amount, TransactionContext transaction) {
        SimpleFluidContent content = content();
        if (content.isEmpty() || !content.is(resource.getFluid())) return 0;
        int moved = Math.min(amount, content.getAmount());
        return store(resource, content.getAmount() - moved, moved, transaction);
    }
}
