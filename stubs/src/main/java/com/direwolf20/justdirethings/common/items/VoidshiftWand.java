// Stand-in for Just Dire Things' VoidshiftWand: use voidshifts the player along its look.
package com.direwolf20.justdirethings.common.items;

import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class VoidshiftWand extends Item implements PoweredTool {
    public VoidshiftWand(Item.Properties properties) {
        super(properties);
        registerAbility(Ability.VOIDSHIFT, new AbilityParams(1, 48, 1, 24));
        registerAbility(Ability.AIRBURST, new AbilityParams(1, 6, 1, 3));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide()) AbilityMethods.voidShift(level, player, player.getItemInHand(hand));
        return InteractionResult.SUCCESS;
    }
}
