// Stand-in for Just Dire Things' GeneratorFluidT1BE: burns 1 mB/tick of RefinedFuel into FE at its fePerMb; tank and energy sit on an internal canister stack.
package com.direwolf20.justdirethings.common.blockentities;

import com.direwolf20.justdirethings.common.capabilities.*;
import com.direwolf20.justdirethings.common.fluids.basefluids.RefinedFuel;
import com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents;
import com.direwolf20.justdirethings.setup.JDTRegistration;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class GeneratorFluidT1BE extends BlockEntity {
    private final ItemAccess store = ItemAccess.forStack(new ItemStack(JDTRegistration.FluidCanister.get()));
    private final FluidHandlerItemStack tank = new FluidHandlerItemStack(store, JustDireDataComponents.FLUID_CONTAINER.get(), 8000) {
        @Override public boolean isFluidValid(FluidResource resource) { return resource.getFluid() instanceof RefinedFuel; }
    };
    private final EnergyHandler energy = new EnergyStorageItemstack(store, 1_000_000);

    public GeneratorFluidT1BE(BlockPos pos, BlockState state) { super(JDTRegistration.GeneratorFluidT1BE.get(), pos, state); }

    public ResourceHandler<FluidResource> getFluidTank() { return tank; }
    public EnergyHandler getEnergyStorage() { return energy; }

    public int getFePerFuelTick() { return tank.getResource(0).getFluid() instanceof RefinedFuel fuel ? fuel.fePerMb() : 0; }

    public boolean isStackValid(ItemStack stack) {
        ResourceHandler<FluidResource> handler = ItemAccess.forStack(stack).getCapability(Capabilities.Fluid.ITEM);
        return handler != null && handler.getResource(0).getFluid() instanceof RefinedFuel;
    }

    public void doGenerate() {
        int fe = getFePerFuelTick();
        if (fe <= 0 || energy.getAmountAsLong() + fe > energy.getCapacityAsLong()) return;
        try (Transaction transaction = Transaction.openRoot()) {
            tank.extract(0, tank.getResource(0), 1, transaction);
            energy.insert(fe, transaction);
            transaction.commit();
        }
        setChanged();
    }
}
