// Stand-in for Just Dire Things' EclipseAlloyChestplate: JDT's powered eclipse alloy chestplate (lavaimmunity ability).
package com.direwolf20.justdirethings.common.items.armors;

import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.world.item.Item;

public class EclipseAlloyChestplate extends Item implements PoweredTool {
    public EclipseAlloyChestplate(Item.Properties properties) {
        super(properties);
        registerAbility(Ability.LAVAIMMUNITY);
    }
}
