// Stand-in for Just Dire Things' EclipseAlloySword: JDT's powered eclipse alloy sword (mobscanner ability).
package com.direwolf20.justdirethings.common.items.tools;

import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.world.item.Item;

public class EclipseAlloySword extends Item implements PoweredTool {
    public EclipseAlloySword(Item.Properties properties) {
        super(properties);
        registerAbility(Ability.MOBSCANNER);
    }
}
