// Stand-in for Just Dire Things' EclipseAlloyPaxel: JDT's powered eclipse alloy paxel (oreminer ability).
package com.direwolf20.justdirethings.common.items.tools;

import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.world.item.Item;

public class EclipseAlloyPaxel extends Item implements PoweredTool {
    public EclipseAlloyPaxel(Item.Properties properties) {
        super(properties);
        registerAbility(Ability.OREMINER);
    }
}
