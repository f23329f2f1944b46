// Stand-in for Minecraft's Level: a map of positions to block states plus block entities, entities, game time and border.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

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
    /** Particles added on a client level or sent by a server level, and sounds played, oldest first. */
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();

    public record Particle(ParticleOptions options, Vec3 position, Vec3 speed) { }

    public record Sound(Vec3 position, SoundEvent sound, SoundSource source) { }

    /** The server supplies registries and fuel values to both sides; only a server level answers getServer. */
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
    public int getMinY() { return -64; }
    public int getMaxY() { return 319; }

    /** Every chunk inside the 30 million block world limit is loaded. */
    public boolean hasChunkAt(BlockPos pos) { return Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000; }

    public LevelChunk getChunkAt(BlockPos pos) { return new LevelChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    /** Stores the state, keeps, drops or creates the block entity; without UPDATE_KNOWN_SHAPE neighbours update their shape. */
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

    /** False when a block's collision shape overlaps the box. */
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

    /** Posts EntityJoinLevelEvent; a cancelled join keeps the entity out. */
    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        return entities.add(entity);
    }

    /** Live entities, players included. */
    public List<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }

    /** Recorded on a client level only, as a server level drops them. */
    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        if (isClientSide) particles.add(new Particle(options, new Vec3(x, y, z), new Vec3(xSpeed, ySpeed, zSpeed)));
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(new Vec3(x, y, z), sound, source));
    }

    /** Time advances, block entities with a ticker and live entities tick; on a client level every block gets animateTick. */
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
        if (isClientSide) for (Map.Entry<BlockPos, BlockState> block : List.copyOf(blocks.entrySet()))
            block.getValue().getBlock().animateTick(block.getValue(), this, block.getKey(), random);
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + dimension.identifier() + "]"; }
}
