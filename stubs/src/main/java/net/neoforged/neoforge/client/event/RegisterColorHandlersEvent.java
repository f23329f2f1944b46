// Stand-in for NeoForge's RegisterColorHandlersEvent: client mod-bus events; BlockTintSources keeps the tint sources per block.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    public static class BlockTintSources extends RegisterColorHandlersEvent {
        private final Map<Block, List<BlockTintSource>> sources = new HashMap<>();

        public void register(List<BlockTintSource> tintSources, Block... blocks) { for (Block block : blocks) sources.put(block, tintSources); }

        public Map<Block, List<BlockTintSource>> getTintSources() { return sources; }
    }
}
