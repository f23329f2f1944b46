// Stand-in for Just Dire Things' PolymorphicWand: an FE- and polymorphic-fluid-holding wand.
package com.direwolf20.justdirethings.common.items;

import com.direwolf20.justdirethings.common.items.interfaces.*;
import net.minecraft.world.item.Item;

public class PolymorphicWand extends Item implements PoweredItem, FluidContainingItem {
    public PolymorphicWand(Item.Properties properties) { super(properties); }
}
