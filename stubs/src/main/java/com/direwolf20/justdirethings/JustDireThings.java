// Stand-in for Just Dire Things' main mod class: registers its content and the item capabilities of its items.
package com.direwolf20.justdirethings;

import static com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents.*;
import static com.direwolf20.justdirethings.setup.JDTRegistration.*;

import com.direwolf20.justdirethings.common.capabilities.*;
import com.direwolf20.justdirethings.common.containers.handlers.PotionCanisterHandler;
import com.direwolf20.justdirethings.common.items.TimeWand;
import com.direwolf20.justdirethings.common.items.interfaces.*;
import com.direwolf20.justdirethings.common.items.tools.EclipseAlloyBow;
import com.direwolf20.justdirethings.setup.ModSetup;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.fluid.FluidResource;

public class JustDireThings {
    public JustDireThings(IEventBus bus) {
        for (var register : java.util.List.of(FLUID_TYPES, FLUIDS, BLOCKS, ITEMS, BLOCK_ENTITIES, ENTITY_TYPES, COMPONENTS, RECIPE_TYPES, RECIPE_SERIALIZERS, ModSetup.TABS))
            register.register(bus);
        bus.addListener(JustDireThings::registerCapabilities);
        bus.addListener(ModSetup::fillTab);
    }

    private static ItemAccess access(ItemStack stack, ItemAccess access) { return access != null ? access : ItemAccess.forStack(stack); }

    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        for (var holder : ITEMS.getEntries()) {
            var item = holder.get();
            if (item instanceof PoweredItem powered)
                event.registerItem(Capabilities.Energy.ITEM, (stack, access) -> new EnergyStorageItemstack(access(stack, access), powered.getMaxEnergy()), item);
            if (item instanceof FluidContainingItem fluid) // time wands take time fluid, polymorphic wands polymorphic fluid
                event.registerItem(Capabilities.Fluid.ITEM, (stack, access) -> new FluidHandlerItemStack(access(stack, access), FLUID_CONTAINER.get(), fluid.getMaxMB()) {
                    @Override public boolean isFluidValid(FluidResource resource) {
                        return resource.getFluidType() == (item instanceof TimeWand ? TIME_FLUID_TYPE : POLYMORPHIC_FLUID_TYPE).get();
                    }
                }, item);
            if (item instanceof EclipseAlloyBow)
                event.registerItem(Capabilities.Item.ITEM, (stack, access) -> new PotionCanisterHandler(access(stack, access), TOOL_CONTENTS.get(), 1), item);
        }
        event.registerItem(Capabilities.Fluid.ITEM, (stack, access) -> new FluidHandlerItemStack(access(stack, access), FLUID_CONTAINER.get(), 8000), FluidCanister.get());
    }
}
