/*
 * Registers the client-side renderers, block tints and fluid models for the goo blocks and fuel
 * fluids. Each goo block-entity type gets the alloy goo renderer, and each tier's goo block gets a
 * fixed tint looked up by name. Each fuel set gets a fluid model built from three shared textures
 * and a per-tier tint.
 */
package sysaria.client;

import sysaria.SysaRia;
import sysaria.FuelFluids;

import java.util.List;

import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;
import net.neoforged.neoforge.client.fluid.FluidTintSources;

/**
 * Subscribed only on the physical client, so none of these handlers runs on a dedicated server.
 */
@EventBusSubscriber(modid = SysaRia.ID, value = Dist.CLIENT)
public final class EclipseClient {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The same renderer constructor serves every goo type, because the renderer reads the tier
        // from the entity itself.
        for (var gooType : SysaRia.GOOS)
            event.registerBlockEntityRenderer(gooType.get(), AlloyGooRenderer::new);
    }

    /** Tints each tier's goo block with a constant color. */
    @SubscribeEvent
    public static void registerColors(RegisterColorHandlersEvent.BlockTintSources event) {
        // Indexed by tier position, so TIERS must have at most three entries, or the loop goes
        // past the array. Each block is found under the key TIERS[i] + "_goo".
        final int[] COLORS = {0xF8DCA0, 0xA0E8BF, 0xD3B2F0};
        for (int i = 0; i < SysaRia.TIERS.length; i++)
            event.register(List.of(BlockTintSources.constant(COLORS[i])), SysaRia.BLOCK_MAP.get(SysaRia.TIERS[i] + "_goo").get());
    }

    /**
     * Fuel fluid models use JDT's fluid textures with a per-tier tint; unrefined
     * variants are darkened to two thirds of the refined color.
     */
    @SubscribeEvent
    public static void registerFluidModels(RegisterFluidModelsEvent event) {
        // Full-alpha ARGB colors indexed by set.tier, which must be 0, 1 or 2.
        final int[] TINT = {0xFFF6CD4A, 0xFF42E09F, 0xFFBE6FF4};
        for (FuelFluids.FuelSet set : FuelFluids.FUELS) {
            int color = TINT[set.tier];
            // Alpha is kept, and each color channel is scaled by 2/3 with truncation. For example,
            // 0xFFF6CD4A becomes R 246→164, G 205→136 and B 74→49, which gives 0xFFA48831.
            if (!set.refined) color = color & 0xFF000000
                    | (((color >>> 16) & 0xFF) * 2 / 3) << 16
                    | (((color >>> 8) & 0xFF) * 2 / 3) << 8
                    | ((color & 0xFF) * 2 / 3);
            // The source and flowing fluids of a set share one model.
            event.register(new FluidModel.Unbaked(
                    new Material(Identifier.parse("justdirethings:block/fluid_source")),
                    new Material(Identifier.parse("justdirethings:block/fluid_flowing")),
                    new Material(Identifier.parse("justdirethings:block/fluid_overlay")),
                    FluidTintSources.constant(color)),
                    set.source, set.flowing);
        }
    }
}
