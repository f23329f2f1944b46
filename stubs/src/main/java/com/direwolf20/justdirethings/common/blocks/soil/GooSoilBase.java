// Stand-in for Just Dire Things' GooSoilBase: farmland that never dries, bonemeals the crop above and harvests a mature one into the bound inventory.
package com.direwolf20.justdirethings.common.blocks.soil;

import com.direwolf20.justdirethings.common.blockentities.GooSoilBE;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GooSoilBase extends FarmlandBlock implements EntityBlock {
    public GooSoilBase(Properties properties) { super(properties); }

    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new GooSoilBE(pos, state); }

    public static void bonemealMe(ServerLevel level, BlockPos pos) {
        BlockState crop = level.getBlockState(pos.above());
        if (crop.getBlock() instanceof CropBlock block && !block.isMaxAge(crop))
            level.setBlock(pos.above(), crop.setValue(CropBlock.AGE, block.getAge(crop) + 1), Block.UPDATE_CLIENTS);
    }

    public static void autoHarvest(ServerLevel level, BlockPos pos) {
        BlockState crop = level.getBlockState(pos.above());
        Container inventory = level.getBlockEntity(pos) instanceof GooSoilBE soil ? soil.getAttachedInventory(level) : null;
        if (inventory == null || !(crop.getBlock() instanceof CropBlock block) || !block.isMaxAge(crop)) return;
        for (ItemStack drop : Block.getDrops(crop, level, pos.above(), null))
            for (int pass = 0; pass < 2; pass++)
                for (int slot = 0; slot < inventory.getContainerSize() && !drop.isEmpty(); slot++) {
                    ItemStack present = inventory.getItem(slot);
                    int moved = present.isEmpty() ? pass * drop.getCount()
                            : ItemStack.isSameItemSameComponents(present, drop) ? Math.min(drop.getCount(), present.getMaxStackSize() - present.getCount()) : 0;
                    if (moved > 0) inventory.setItem(slot, drop.copyWithCount(present.getCount() + moved));
                    drop.setCount(drop.getCount() - moved);
                }
        inventory.setChanged();
        level.setBlock(pos.above(), crop.setValue(CropBlock.AGE, 0), Block.UPDATE_CLIENTS);
    }
}
