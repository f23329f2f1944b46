// Stand-in for Minecraft's BlockEntity: data attached to a block position, saved to and loaded from NBT.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level level;
    protected final BlockPos worldPosition;
    protected boolean remove;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        if (!type.isValid(blockState)) throw new IllegalStateException("Invalid block entity " + type + " state at " + pos + ", got " + blockState);
        this.type = type;
        this.worldPosition = pos;
        this.blockState = blockState;
    }

    public BlockEntityType<?> getType() { return type; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState blockState) { this.blockState = blockState; }
    public boolean isRemoved() { return remove; }
    public void setRemoved() { remove = true; }

    /** Nothing to sync in the stand-in: the level holds the only copy. */
    public void setChanged() { }

    protected void saveAdditional(CompoundTag tag, RegistryAccess registries) { }

    protected void loadAdditional(CompoundTag tag, RegistryAccess registries) { }

    /** The data plus the type id and position, as loadStatic reads them. */
    public final CompoundTag saveWithFullMetadata(RegistryAccess registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries);
        tag.putString("id", String.valueOf(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type)));
        tag.putInt("x", worldPosition.getX());
        tag.putInt("y", worldPosition.getY());
        tag.putInt("z", worldPosition.getZ());
        return tag;
    }

    /** A new block entity of the saved type, or null when the id is unknown or does not fit the state. */
    public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, RegistryAccess registries) {
        Identifier id = Identifier.tryParse(tag.getStringOr("id", ""));
        BlockEntityType<?> type = id == null ? null : BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id);
        if (type == null || !type.isValid(state)) return null;
        BlockEntity entity = type.create(pos, state);
        entity.loadAdditional(tag, registries);
        return entity;
    }
}
