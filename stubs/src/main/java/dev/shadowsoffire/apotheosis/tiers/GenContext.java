// Stand-in for Apotheosis' GenContext: the random source, tier, luck and place that loot generation reads.
package dev.shadowsoffire.apotheosis.tiers;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public record GenContext(RandomSource rand, WorldTier tier, float luck, Level level, BlockPos pos) {
    public static GenContext standalone(RandomSource rand, WorldTier tier, float luck, Level level, BlockPos pos) {
        return new GenContext(rand, tier, luck, level, pos);
    }
}
