// Stand-in for Just Dire Things' CoalBlock_T1: a coal storage block with the burn speed multiplier of its coal.
package com.direwolf20.justdirethings.common.blocks.resources;

import net.minecraft.world.level.block.Block;

public class CoalBlock_T1 extends Block {
    public CoalBlock_T1(Properties properties) { super(properties); }

    public int getBurnSpeedMultiplier() { return 2; }
}
