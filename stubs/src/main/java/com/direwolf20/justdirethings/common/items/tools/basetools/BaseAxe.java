// Stand-in for Just Dire Things' BaseAxe: a powered axe; material, damage and speed go on its properties.
package com.direwolf20.justdirethings.common.items.tools.basetools;

import com.direwolf20.justdirethings.common.items.interfaces.PoweredTool;
import net.minecraft.world.item.*;

public class BaseAxe extends Item implements PoweredTool {
    public BaseAxe(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(material == null ? properties : properties.axe(material, attackDamage, attackSpeed));
    }
}
