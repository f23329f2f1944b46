// Stand-in for Minecraft's ItemModelResolver: fills an item render state from a stack (the model is the item's id).
package net.minecraft.client.renderer.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
    public void updateForTopItem(ItemStackRenderState output, ItemStack stack, ItemDisplayContext displayContext, Level level, LivingEntity owner, int seed) {
        output.model = stack.isEmpty() ? null : BuiltInRegistries.ITEM.getKey(stack.getItem());
    }
}
