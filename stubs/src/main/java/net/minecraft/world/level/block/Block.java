// Stand-in for Minecraft's Block: state definition and default state, item form, drops, and the hoe's tool-modified state.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.common.*;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1, UPDATE_CLIENTS = 2, UPDATE_KNOWN_SHAPE = 16, UPDATE_ALL = 3;

    private StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(Properties properties) { super(properties); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        if (stateDefinition == null) {
            StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
            createBlockStateDefinition(builder);
            stateDefinition = builder.create((definition, values) -> new BlockState(this, definition, values));
        }
        return stateDefinition;
    }

    protected final void registerDefaultState(BlockState state) { defaultState = state; }

    public final BlockState defaultBlockState() {
        if (defaultState == null) defaultState = getStateDefinition().any();
        return defaultState;
    }

    public Holder<Block> builtInRegistryHolder() { return BuiltInRegistries.BLOCK.wrapAsHolder(this); }

    @Override public Item asItem() {
        for (Item item : BuiltInRegistries.ITEM) if (item instanceof BlockItem blockItem && blockItem.getBlock() == this) return item;
        return Items.AIR;
    }

    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) { }

    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ItemAbility ability, boolean simulate) {
        return ability == ItemAbilities.HOE_TILL && this == Blocks.DIRT && context.getClickedFace() != Direction.DOWN
                && context.getLevel().getBlockState(context.getClickedPos().above()).isAir() ? Blocks.FARMLAND.defaultBlockState() : null;
    }

    protected List<ItemStack> lootDrops(BlockState state, ItemStack tool, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        if (!properties.noLootTable && asItem() != Items.AIR) drops.add(new ItemStack(asItem()));
        return drops;
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity) {
        return getDrops(state, level, pos, blockEntity, null, ItemStack.EMPTY);
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        return state.getBlock().lootDrops(state, tool, level.getRandom());
    }

    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
