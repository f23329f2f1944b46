// Stand-in for Just Dire Things' BaseShovel: a powered shovel; material, damage and speed go on its properties.
package com.direwolf20.justdirethings.common.items.tools.basetools;

import com.direwolf20.justdirethings.common.items.interfaces.PoweredTool;
import net.minecraft.world.item.*;

public class BaseShovel extends Item implements PoweredTool {
    public BaseShovel(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(material == null ? properties : properties.shovel(material, attackDamage, attackSpeed));
    }
}
