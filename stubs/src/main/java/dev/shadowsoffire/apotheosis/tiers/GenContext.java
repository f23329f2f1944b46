// Stand-in for Apotheosis' GenContext: the random source and luck that loot generation reads.
package dev.shadowsoffire.apotheosis.tiers;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public record GenContext(RandomSource rand, float luck) {
    public static GenContext standalone(RandomSource rand, WorldTier tier, float luck, Level level, BlockPos pos) { return new GenContext(rand, luck); }
}
