// Stand-in for Just Dire Things' EclipseAlloyBoots: JDT's powered eclipse alloy boots (jumpboost ability).
package com.direwolf20.justdirethings.common.items.armors;

import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.world.item.Item;

public class EclipseAlloyBoots extends Item implements PoweredTool {
    public EclipseAlloyBoots(Item.Properties properties) {
        super(properties);
        registerAbility(Ability.JUMPBOOST);
    }
}
