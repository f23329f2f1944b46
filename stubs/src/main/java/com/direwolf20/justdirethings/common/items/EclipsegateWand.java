// Stand-in for Just Dire Things' EclipsegateWand: use voidshifts the player, use on a block opens an eclipse gate.
package com.direwolf20.justdirethings.common.items;

import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class EclipsegateWand extends Item implements PoweredTool {
    public EclipsegateWand(Item.Properties properties) {
        super(properties);
        registerAbility(Ability.VOIDSHIFT, new AbilityParams(1, 64, 1, 32));
        registerAbility(Ability.ECLIPSEGATE, new AbilityParams(1, 16, 1, 8));
        registerAbility(Ability.AIRBURST, new AbilityParams(1, 8, 1, 4));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide()) AbilityMethods.voidShift(level, player, player.getItemInHand(hand));
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return context.getLevel().isClientSide() || AbilityMethods.eclipseGate(context) ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }
}
