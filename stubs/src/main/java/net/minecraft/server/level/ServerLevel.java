// Stand-in for Minecraft's ServerLevel: the server side of a level, with its players and random ticks.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

/**
 * Each block gets a fixed 3-in-4096 chance per tick; Minecraft instead picks randomTickSpeed (game
 * rule) positions per chunk section.
 */
public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(server, dimension, false); }

    public List<ServerPlayer> players() {
        return getAllEntities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    @Override public void tick() {
        super.tick();
        for (Map.Entry<BlockPos, BlockState> block : List.copyOf(blocks.entrySet())) {
            if (block.getValue().isRandomlyTicking() && random.nextInt(4096) < 3 && getBlockState(block.getKey()) == block.getValue())
                block.getValue().randomTick(this, block.getKey(), random);
        }
    }
}
