// Stand-in for Just Dire Things' EclipseAlloyBow: JDT's powered eclipse alloy bow (potionarrow ability).
package com.direwolf20.justdirethings.common.items.tools;

import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.world.item.Item;

public class EclipseAlloyBow extends Item implements PoweredTool {
    public EclipseAlloyBow(Item.Properties properties) {
        super(properties);
        registerAbility(Ability.POTIONARROW);
    }
}
