// Stand-in for Minecraft's BlockState: one state of a block; asks its block for shapes, fluid, ticks, uses and tool results.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

public final class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, StateDefinition<Block, BlockState> definition, Map<Property<?>, Comparable<?>> values) {
        super(owner, definition, values);
    }

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { return owner.builtInRegistryHolder().is(tag); }
    public boolean isAir() { return owner.properties.isAir; }
    public SoundType getSoundType() { return owner.properties.soundType; }
    public FluidState getFluidState() { return owner.getFluidState(this); }
    public boolean isRandomlyTicking() { return owner.isRandomlyTicking(this); }
    public VoxelShape getShape(LevelReader level, BlockPos pos) { return owner.getShape(this, level, pos); }
    public VoxelShape getCollisionShape(LevelReader level, BlockPos pos) { return owner.getCollisionShape(this, level, pos); }
    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.randomTick(this, level, pos, random); }

    public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction,
                                  BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        return owner.updateShape(this, level, ticks, pos, direction, neighborPos, neighborState, random);
    }

    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    public BlockState getToolModifiedState(UseOnContext context, ItemAbility ability, boolean simulate) {
        BlockEvent.BlockToolModificationEvent event = new BlockEvent.BlockToolModificationEvent(this, context, ability, simulate);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) return null;
        return event.getFinalState() != this ? event.getFinalState() : owner.getToolModifiedState(this, context, ability, simulate);
    }
}
