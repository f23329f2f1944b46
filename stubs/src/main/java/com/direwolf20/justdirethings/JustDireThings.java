// Stand-in for Just Dire Things' main mod class: registers its content and the fluid capability of its fluid canister.
package com.direwolf20.justdirethings;

import static com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents.*;
import static com.direwolf20.justdirethings.setup.JDTRegistration.*;

import com.direwolf20.justdirethings.common.capabilities.FluidHandlerItemStack;
import com.direwolf20.justdirethings.setup.ModSetup;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.transfer.access.ItemAccess;

public class JustDireThings {
    public JustDireThings(IEventBus bus) {
        for (var register : java.util.List.of(FLUID_TYPES, FLUIDS, BLOCKS, ITEMS, BLOCK_ENTITIES, ENTITY_TYPES, COMPONENTS, RECIPE_TYPES, RECIPE_SERIALIZERS, ModSetup.TABS))
            register.register(bus);
        // Only the fluid canister's item capability is registered here, while the real mod also
        // registers capabilities for its other items and blocks.
        bus.addListener((RegisterCapabilitiesEvent event) -> event.registerItem(Capabilities.Fluid.ITEM,
                (stack, access) -> new FluidHandlerItemStack(access != null ? access : ItemAccess.forStack(stack), FLUID_CONTAINER.get(), 8000), FluidCanister.get()));
    }
}
