/*
 * Hooks the tool settings container's item-slot lookup so that an empty stack yields a null
 * handler before the original code touches the stack.
 */
package sysaria.mixin;

import com.direwolf20.justdirethings.common.containers.ToolSettingContainer;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Returns no item slots for an empty stack instead of querying it. */
@Mixin(ToolSettingContainer.class)
public abstract class ToolSettingsEmptyStackMixin {
    @Inject(method = "getItemSlots(Lnet/minecraft/world/item/ItemStack;)Lnet/neoforged/neoforge/transfer/ResourceHandler;", at = @At("HEAD"), cancellable = true)
    private void sysaria$emptyItem(ItemStack stack, CallbackInfoReturnable<ResourceHandler<ItemResource>> cir) {
        // A non-empty stack does not set a value, so the original lookup runs unchanged.
        if (stack.isEmpty()) cir.setReturnValue(null);
    }
}
