// Stand-in for Minecraft's ServerLevel: the server side of a level, with its players, particles sent to clients and random ticks.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(server, dimension, false); }

    public List<ServerPlayer> players() {
        return getAllEntities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count,
                                                          double xDist, double yDist, double zDist, double speed) {
        particles.add(new Particle(options, new Vec3(x, y, z), new Vec3(xDist, yDist, zDist)));
        return players().size();
    }

    @Override
    public void tick() {
        super.tick();
        for (Map.Entry<BlockPos, BlockState> block : List.copyOf(blocks.entrySet())) {
            if (block.getValue().isRandomlyTicking() && random.nextInt(4096) < 3 && getBlockState(block.getKey()) == block.getValue())
                block.getValue().randomTick(this, block.getKey(), random);
        }
    }
}
