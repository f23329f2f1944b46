// Stand-in for Just Dire Things' BaseHoe: a powered hoe; tilling sets the clicked block's HOE_TILL state (posts the tool-modification event).
package com.direwolf20.justdirethings.common.items.tools.basetools;

import com.direwolf20.justdirethings.common.items.interfaces.PoweredTool;
import net.minecraft.core.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;

public class BaseHoe extends Item implements PoweredTool {
    public BaseHoe(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(material == null ? properties : properties.hoe(material, attackDamage, attackSpeed));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        BlockState tilled = state.getToolModifiedState(context, ItemAbilities.HOE_TILL, false);
        if (tilled == null || tilled == state) return InteractionResult.PASS;
        if (!level.isClientSide()) level.setBlock(pos, tilled, Block.UPDATE_ALL);
        return InteractionResult.SUCCESS;
    }
}
