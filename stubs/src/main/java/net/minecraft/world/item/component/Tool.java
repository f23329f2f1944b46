// Stand-in for Minecraft's Tool component: mining rules deciding whether a block drops.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Rules have no mining speed, and every rule decides drops, unlike Minecraft, where that choice is
 * optional.
 */
public record Tool(List<Rule> rules) {
    public boolean isCorrectForDrops(BlockState state) {
        for (Rule rule : rules) if (state.is(rule.blocks)) return rule.correctForDrops;
        return false;
    }

    public record Rule(TagKey<Block> blocks, boolean correctForDrops) {
        public static Rule minesAndDrops(TagKey<Block> blocks) { return new Rule(blocks, true); }
        public static Rule deniesDrops(TagKey<Block> blocks) { return new Rule(blocks, false); }
    }
}
