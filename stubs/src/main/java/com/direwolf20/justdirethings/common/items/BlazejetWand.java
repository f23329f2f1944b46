// Stand-in for Just Dire Things' BlazejetWand: a powered wand with the airburst ability.
package com.direwolf20.justdirethings.common.items;

import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.world.item.Item;

public class BlazejetWand extends Item implements PoweredTool {
    public BlazejetWand(Item.Properties properties) {
        super(properties);
        registerAbility(Ability.AIRBURST, new AbilityParams(1, 4, 1, 2));
    }
}
