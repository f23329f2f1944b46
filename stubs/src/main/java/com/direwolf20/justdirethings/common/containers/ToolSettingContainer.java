// Stand-in for Just Dire Things' ToolSettingContainer: the tool settings menu; a tool's item slots are its item capability.
package com.direwolf20.justdirethings.common.containers;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;

public class ToolSettingContainer extends AbstractContainerMenu {
    private final ResourceHandler<ItemResource> itemSlots;

    public ToolSettingContainer(int windowId, Inventory playerInventory, Player player) {
        // The menu type is null, so getType() throws here, while the real menu passes its
        // registered menu type.
        super(null, windowId);
        itemSlots = getItemSlots(player.getItemInHand(InteractionHand.MAIN_HAND));
    }

    public ResourceHandler<ItemResource> getItemSlots(ItemStack stack) {
        return ItemAccess.forStack(stack).getCapability(Capabilities.Item.ITEM);
    }
}
