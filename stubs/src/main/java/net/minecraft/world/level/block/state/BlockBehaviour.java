// Stand-in for Minecraft's BlockBehaviour: the overridable block behaviour and the block Properties builder.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { }

    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        return state;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        // Returns PASS here, while Minecraft's default is TRY_WITH_EMPTY_HAND, which lets the
        // empty-hand use run next.
        return InteractionResult.PASS;
    }

    protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    protected VoxelShape getShape(BlockState state, LevelReader level, BlockPos pos) {
        return properties.isAir || properties.liquid ? Shapes.empty() : Shapes.block();
    }

    protected VoxelShape getCollisionShape(BlockState state, LevelReader level, BlockPos pos) {
        return properties.hasCollision ? getShape(state, level, pos) : Shapes.empty();
    }

    public boolean isRandomlyTicking(BlockState state) { return properties.randomTicks; }

    public static class Properties implements Cloneable {
        public SoundType soundType = SoundType.STONE;
        public boolean hasCollision = true, isAir, liquid, randomTicks, noLootTable;

        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            try {
                return (Properties) block.properties.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        /**
         * setId, both strength overloads, noOcclusion, requiresCorrectToolForDrops and replaceable
         * keep nothing here, so hardness, blast resistance, tool needs and replaceability are
         * lost, unlike Minecraft.
         */
        public Properties setId(ResourceKey<Block> id) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties strength(float strength) { return this; }
        public Properties sound(SoundType soundType) { this.soundType = soundType; return this; }
        public Properties noCollision() { hasCollision = false; return this; }
        public Properties randomTicks() { randomTicks = true; return this; }
        public Properties noLootTable() { noLootTable = true; return this; }
        public Properties liquid() { liquid = true; return this; }
        public Properties air() { isAir = true; return this; }
        public Properties noOcclusion() { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties replaceable() { return this; }
    }
}
