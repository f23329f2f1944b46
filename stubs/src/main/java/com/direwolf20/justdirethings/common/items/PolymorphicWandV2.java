// Stand-in for Just Dire Things' PolymorphicWandV2: saves a polymorph target (entity type id and custom name) on the wand.
package com.direwolf20.justdirethings.common.items;

import com.direwolf20.justdirethings.common.items.datacomponents.JustDireDataComponents;
import com.direwolf20.justdirethings.util.ModTags;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.TypedEntityData;

public class PolymorphicWandV2 extends PolymorphicWand {
    public PolymorphicWandV2(Item.Properties properties) { super(properties); }

    public static void savePolymorphTarget(ItemStack wand, Player player, LivingEntity target) {
        if (target.getType().builtInRegistryHolder().is(ModTags.Entities.POLYMORPHIC_TARGET_DENY)) return;
        wand.set(JustDireDataComponents.ENTITIYTYPE.get(), target.getType().toString());
        CompoundTag data = new CompoundTag();
        if (target.getCustomName() != null) data.putString("CustomName", target.getCustomName().getString());
        wand.set(DataComponents.ENTITY_DATA, TypedEntityData.of(target.getType(), data));
    }
}
