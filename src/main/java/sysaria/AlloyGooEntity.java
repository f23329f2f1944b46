/*
 * Block entity for the alloy goo blocks. It reports a tier above the base goo tiers and sets a
 * counter reduction for each tier. It resolves conversion recipes from this mod's goo recipe type
 * first, and falls back to the base lookup.
 */
package sysaria;

import com.direwolf20.justdirethings.common.blockentities.basebe.GooBlockBE_Base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.state.BlockState;

public class AlloyGooEntity extends GooBlockBE_Base {
    private final int tier;

    public AlloyGooEntity(int tier, BlockPos pos, BlockState blockState) {
        super(SysaRia.GOOS.get(tier).get(), pos, blockState);
        this.tier = tier;
    }

    /**
     * A stored tier of 0 to 2 is reported as 5 to 7.
     */
    @Override public int getTier() { return tier + 5; }

    @Override public int counterReducer() { return new int[]{15, 20, 25}[tier]; }

    @Override public void spawnParticles(Direction direction) { }

    @Override
    public void populateCaches(BlockState gooBlock) {
        // Recipes can only be read through the server, so on the client, or before a level is set,
        // the base lookup runs. The first matching recipe fills both caches for this block state
        // and ends the search.
        if (level != null && level.getServer() != null) {
            for (RecipeHolder<?> holder : level.getServer().getRecipeManager().recipeMap().byType(SysaRia.GOO_TYPE.get())) {
                if (holder.value() instanceof AlloyGooRecipe recipe && recipe.matches(this, gooBlock)) {
                    outputCache.put(gooBlock, recipe.getOutput());
                    durationCache.put(gooBlock, recipe.getCraftingDuration());
                    return;
                }
            }
        }
        super.populateCaches(gooBlock);
    }
}
