// Stand-in for Just Dire Things' EclipseAlloyPickaxe: JDT's powered eclipse alloy pickaxe (oreminer ability).
package com.direwolf20.justdirethings.common.items.tools;

import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.world.item.Item;

public class EclipseAlloyPickaxe extends Item implements PoweredTool {
    public EclipseAlloyPickaxe(Item.Properties properties) {
        super(properties);
        registerAbility(Ability.OREMINER);
    }
}
