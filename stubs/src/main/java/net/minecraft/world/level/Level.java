// Stand-in for Minecraft's Level: a map of positions to block states plus block entities, entities, game time and border.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.border.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;

public class Level implements LevelReader, ScheduledTickAccess {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension")),
            Identifier.withDefaultNamespace("overworld"));

    public final RandomSource random = RandomSource.create();
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final boolean isClientSide;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private long gameTime;

    public Level(MinecraftServer server, ResourceKey<Level> dimension, boolean isClientSide) {
        this.server = server;
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public MinecraftServer getServer() { return isClientSide ? null : server; }
    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return isClientSide; }
    public RegistryAccess registryAccess() { return server.registryAccess(); }
    public FuelValues fuelValues() { return server.fuelValues(); }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public WorldBorder getWorldBorder() { return worldBorder; }
    /**
     * Height is fixed at -64 to 319 everywhere; Minecraft reads it from the dimension type.
     */
    public int getMinY() { return -64; }
    public int getMaxY() { return 319; }
    /**
     * Anything within 30,000,000 blocks horizontally counts as loaded; Minecraft checks loaded
     * chunks.
     */
    public boolean hasChunkAt(BlockPos pos) { return Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000; }
    /**
     * A new LevelChunk each call; Minecraft returns the loaded chunk holding the position.
     */
    public LevelChunk getChunkAt(BlockPos pos) { return new LevelChunk(); }
    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (pos.getY() < getMinY() || pos.getY() > getMaxY() || old == state) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && old.getBlock() == state.getBlock()) blockEntity.setBlockState(state);
        else {
            if (blockEntity != null) blockEntities.remove(pos).setRemoved();
            if (state.getBlock() instanceof EntityBlock entityBlock && (blockEntity = entityBlock.newBlockEntity(pos, state)) != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        // Only shape updates reach neighbours, with no depth limit; no neighbour-changed, onPlace
        // or onRemove calls are made, unlike Minecraft.
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.relative(direction);
                BlockState neighbor = getBlockState(neighborPos);
                BlockState updated = neighbor.updateShape(this, this, neighborPos, direction.getOpposite(), pos, state, random);
                if (updated != neighbor) setBlock(neighborPos, updated, flags & ~Block.UPDATE_NEIGHBORS);
            }
        }
        return true;
    }

    /**
     * Only block shapes are tested; Minecraft also checks entities and the world border.
     */
    public boolean noCollision(Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX); x <= box.maxX; x++)
            for (int y = (int) Math.floor(box.minY); y <= box.maxY; y++)
                for (int z = (int) Math.floor(box.minZ); z <= box.maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = getBlockState(pos).getCollisionShape(this, pos);
                    if (!shape.isEmpty() && shape.move(x, y, z).bounds().intersects(box)) return false;
                }
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        return entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) { }

    /**
     * Does nothing; Minecraft's server level sends the sound to nearby players.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            BlockEntityTicker ticker = !blockEntity.isRemoved() && state.getBlock() instanceof EntityBlock entityBlock
                    ? entityBlock.getTicker(this, state, blockEntity.getType()) : null;
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
        for (Entity entity : getAllEntities()) if (!entity.isRemoved()) entity.tick();
        // Every stored block animates each client tick; Minecraft samples random spots near the
        // player.
        if (isClientSide) for (Map.Entry<BlockPos, BlockState> block : List.copyOf(blocks.entrySet()))
            block.getValue().getBlock().animateTick(block.getValue(), this, block.getKey(), random);
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + dimension.identifier() + "]"; }
}
