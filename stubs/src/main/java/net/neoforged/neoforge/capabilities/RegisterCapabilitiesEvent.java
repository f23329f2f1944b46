// Stand-in for NeoForge's RegisterCapabilitiesEvent: mod-bus event filling the item capability table.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.fluid.BucketResourceHandler;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    public RegisterCapabilitiesEvent() {
        // Bucket providers are added at construction, ahead of any a mod registers, where NeoForge
        // adds them from its own listener.
        for (Item item : BuiltInRegistries.ITEM)
            if (item instanceof BucketItem)
                registerItem(Capabilities.Fluid.ITEM, (stack, access) -> new BucketResourceHandler(access != null ? access : ItemAccess.forStack(stack)), item);
    }

    public <T, C> void registerItem(ItemCapability<T, C> capability, ICapabilityProvider<ItemStack, C, T> provider, ItemLike... items) {
        for (ItemLike item : items) capability.addProvider(item.asItem(), provider);
    }
}
