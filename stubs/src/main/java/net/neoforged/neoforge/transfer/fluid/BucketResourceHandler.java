// Stand-in for NeoForge's BucketResourceHandler: a bucket as a 1000 mB fluid handler; draining leaves its remainder.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.world.item.*;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class BucketResourceHandler implements ResourceHandler<FluidResource> {
    private final ItemAccess access;

    public BucketResourceHandler(ItemAccess access) { this.access = access; }
    @Override public int size() { return 1; }

    @Override public FluidResource getResource(int index) {
        return access.getResource().getItem() instanceof BucketItem bucket ? FluidResource.of(bucket.content) : FluidResource.EMPTY;
    }

    @Override public long getAmountAsLong(int index) { return getResource(index).isEmpty() ? 0 : 1000; }
    @Override public long getCapacityAsLong(int index, FluidResource resource) { return 1000; }
    @Override public boolean isValid(int index, FluidResource resource) { return resource.getFluid().getBucket() instanceof BucketItem; }

    @Override
    public int insert(int index, FluidResource resource, int amount, TransactionContext transaction) {
        if (amount < 1000 || !isValid(index, resource) || !access.getResource().is(Items.BUCKET)) return 0;
        return access.exchange(ItemResource.of(new ItemStack(resource.getFluid().getBucket())), 1, transaction) * 1000;
    }

    @Override
    public int extract(int index, FluidResource resource, int amount, TransactionContext transaction) {
        if (amount < 1000 || resource.isEmpty() || !resource.equals(getResource(index))) return 0;
        Item remainder = access.getResource().getItem().getCraftingRemainder();
        return access.exchange(ItemResource.of(new ItemStack(remainder != null ? remainder : Items.BUCKET)), 1, transaction) * 1000;
    }
}
