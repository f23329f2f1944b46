// Stand-in for NeoForge's EntityRenderersEvent: client mod-bus events; RegisterRenderers keeps the block entity renderers given.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    /**
     * Only block entity renderers can be registered here; NeoForge's RegisterRenderers also takes
     * entity renderers.
     */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> renderers = new HashMap<>();

        public <T extends BlockEntity, S extends BlockEntityRenderState> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
            renderers.put(type, provider);
        }

        public Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> getBlockEntityRenderers() { return renderers; }
    }
}
