// Stand-in for Minecraft's CropBlock: a crop with AGE 0-7 that drops its seed, and produce once mature.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;
    private final Identifier seed, produce;

    public CropBlock(Properties properties, String seed, String produce) {
        super(properties);
        this.seed = Identifier.parse(seed);
        this.produce = Identifier.parse(produce);
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }
    public int getAge(BlockState state) { return state.getValue(AGE); }
    public boolean isMaxAge(BlockState state) { return getAge(state) >= 7; }
    @Override public Item asItem() { return BuiltInRegistries.ITEM.getValue(seed); }

    /**
     * Drops are fixed here and ignore the tool, instead of coming from a loot table as in
     * Minecraft.
     */
    @Override protected List<ItemStack> lootDrops(BlockState state, ItemStack tool, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        Item seedItem = asItem(), produceItem = BuiltInRegistries.ITEM.getValue(produce);
        if (!isMaxAge(state)) drops.add(new ItemStack(seedItem));
        else if (produceItem == seedItem) drops.add(new ItemStack(seedItem, 2 + random.nextInt(3)));
        else {
            drops.add(new ItemStack(produceItem));
            drops.add(new ItemStack(seedItem, 1 + random.nextInt(3)));
        }
        return drops;
    }
}
