// Stand-in for Just Dire Things' BaseRawOre: a raw-ore crystal with FACING dropping 3-4 of its raw item (itself with Silk Touch).
package com.direwolf20.justdirethings.common.blocks.baseblocks;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class BaseRawOre extends Block {
    public BaseRawOre(Properties properties) { super(properties); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.FACING); }

    public Item rawItem() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        String path = id.getPath().replaceFirst("_ore$", "");
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(id.getNamespace(), path));
        if (item == null) item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(id.getNamespace(), path.replace("raw_", "")));
        return item;
    }

    @Override
    protected List<ItemStack> lootDrops(BlockState state, ItemStack tool, RandomSource random) {
        if (tool != null && tool.getEnchantments().getLevel(Enchantments.SILK_TOUCH) > 0) return List.of(new ItemStack(this));
        Item raw = rawItem();
        return raw == null ? List.of() : List.of(new ItemStack(raw, 3 + random.nextInt(2)));
    }
}
