// Stand-in for Just Dire Things' GooBlockBE_Base: a live goo counts per side to the neighbour's recipe duration, then converts it.
package com.direwolf20.justdirethings.common.blockentities.basebe;

import static com.direwolf20.justdirethings.common.blocks.gooblocks.GooBlock_Base.ALIVE;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.FACING;

import com.direwolf20.justdirethings.datagen.recipes.GooSpreadRecipe;
import com.direwolf20.justdirethings.setup.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public abstract class GooBlockBE_Base extends BlockEntity {
    public final Map<BlockState, BlockState> outputCache = new HashMap<>();
    public final Map<BlockState, Integer> durationCache = new HashMap<>();
    protected final int[] sideCounters = new int[6];

    public GooBlockBE_Base(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public abstract int getTier();

    public int counterReducer() { return 1; }

    public void updateSideCounter(Direction direction, int value) { sideCounters[direction.ordinal()] = value; }

    public void populateCaches(BlockState state) {
        if (level == null || level.getServer() == null) return;
        for (RecipeHolder<?> holder : level.getServer().getRecipeManager().recipeMap().byType(JDTRegistration.GOO_SPREAD_RECIPE_TYPE.get()))
            if (holder.value() instanceof GooSpreadRecipe recipe && recipe.matches(this, state)) {
                outputCache.put(state, recipe.getOutput());
                durationCache.put(state, recipe.getCraftingDuration());
                return;
            }
    }

    public void spawnParticles(Direction direction) { }

    public void tickServer() {
        if (!getBlockState().getValue(ALIVE)) return;
        for (Direction direction : Direction.values()) {
            int side = direction.ordinal();
            BlockPos pos = worldPosition.relative(direction);
            BlockState state = level.getBlockState(pos);
            if (!outputCache.containsKey(state)) populateCaches(state);
            BlockState output = outputCache.get(state);
            sideCounters[side] = output == null ? -1 : Math.max(0, sideCounters[side]) + counterReducer();
            if (output == null || sideCounters[side] < durationCache.get(state)) continue;
            level.setBlockAndUpdate(pos, output.hasProperty(FACING) ? output.setValue(FACING, direction) : output);
            sideCounters[side] = -1;
            spawnParticles(direction);
            if (Config.GOO_CAN_DIE.get() && level.getRandom().nextInt(10) == 0) {
                level.setBlockAndUpdate(worldPosition, getBlockState().setValue(ALIVE, false));
                return;
            }
        }
    }
}
