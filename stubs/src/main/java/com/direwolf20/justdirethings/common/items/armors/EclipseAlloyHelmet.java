// Stand-in for Just Dire Things' EclipseAlloyHelmet: JDT's powered eclipse alloy helmet (nightvision ability).
package com.direwolf20.justdirethings.common.items.armors;

import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.world.item.Item;

public class EclipseAlloyHelmet extends Item implements PoweredTool {
    public EclipseAlloyHelmet(Item.Properties properties) {
        super(properties);
        registerAbility(Ability.NIGHTVISION);
    }
}
