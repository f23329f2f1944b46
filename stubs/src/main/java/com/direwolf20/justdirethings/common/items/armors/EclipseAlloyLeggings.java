// Stand-in for Just Dire Things' EclipseAlloyLeggings: JDT's powered eclipse alloy leggings (stepheight ability).
package com.direwolf20.justdirethings.common.items.armors;

import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.world.item.Item;

public class EclipseAlloyLeggings extends Item implements PoweredTool {
    public EclipseAlloyLeggings(Item.Properties properties) {
        super(properties);
        registerAbility(Ability.STEPHEIGHT);
    }
}
