/*
 * Goo block whose tier picks three things: its block entity, the two ingots accepted as revival
 * items, and the dust colour it gives off while alive. The block entity is an AlloyGooEntity built
 * with the same tier, so the block and the entity agree on recipes and speed.
 */
package sysaria;

import com.direwolf20.justdirethings.common.blocks.gooblocks.GooBlock_Base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AlloyGooBlock extends GooBlock_Base {
    private final int tier;

    public AlloyGooBlock(int tier, BlockBehaviour.Properties properties) {
        super(properties);
        this.tier = tier;
        // The default state has ALIVE set, so a newly placed block starts alive and gives off
        // particles.
        registerDefaultState(defaultBlockState().setValue(ALIVE, true));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new AlloyGooEntity(tier, blockPos, blockState);
    }

    /**
     * The index is into SysaRia.TIERS, so it must be 0 to 2. True names this mod's alloy
     * ingot, false the allthemodium ingot of that tier.
     */
    public static String revivalItemId(int tierIndex, boolean alloy) {
        return alloy
                ? "sysaria:" + SysaRia.TIERS[tierIndex] + "_alloy_ingot"
                : "allthemodium:" + SysaRia.TIERS[tierIndex] + "_ingot";
    }

    /**
     * Accepts either ingot for this block's tier, looked up by id in the item registry. For tier 1
     * that is the sysaria alloy ingot or the allthemodium ingot named by TIERS[1].
     */
    public boolean validRevivalItem(ItemStack stack) {
        return stack.is(BuiltInRegistries.ITEM.getValue(Identifier.parse(revivalItemId(tier, true))))
                || stack.is(BuiltInRegistries.ITEM.getValue(Identifier.parse(revivalItemId(tier, false))));
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource source) {
        // Only alive blocks spawn dust, and only on about one animation tick in four. The dust
        // appears at a random spot just above the top face and rises slowly. The colour array has
        // one entry per tier 0 to 2.
        if (state.getValue(ALIVE) && source.nextInt(4) == 0) {
            int[] colors = {0xF6CD4A, 0x42E09F, 0xBE6FF4};
            level.addParticle(new DustParticleOptions(colors[tier], 0.7F),
                    pos.getX() + source.nextDouble(), pos.getY() + 1.05D,
                    pos.getZ() + source.nextDouble(), 0.0D, 0.02D, 0.0D);
        }
    }
}
