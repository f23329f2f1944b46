// Stand-in for NeoForge's BlockEvent: events about a block at a position; BlockToolModificationEvent lets listeners pick a tool's result.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.*;

public abstract class BlockEvent extends Event {
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;

    protected BlockEvent(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }
    public BlockState getState() { return state; }

    public static class BlockToolModificationEvent extends BlockEvent implements ICancellableEvent {
        private final UseOnContext context;
        private final ItemAbility itemAbility;
        private BlockState finalState;

        /**
         * The simulate flag is dropped, so unlike NeoForge there is no isSimulated and listeners
         * cannot tell a preview from a real use.
         */
        public BlockToolModificationEvent(BlockState originalState, UseOnContext context, ItemAbility itemAbility, boolean simulate) {
            super(context.getLevel(), context.getClickedPos(), originalState);
            this.context = context;
            this.itemAbility = itemAbility;
            this.finalState = originalState;
        }

        public UseOnContext getContext() { return context; }
        public ItemStack getHeldItemStack() { return context.getItemInHand(); }
        public ItemAbility getItemAbility() { return itemAbility; }
        public void setFinalState(BlockState finalState) { this.finalState = finalState; }
        public BlockState getFinalState() { return finalState; }
    }
}
