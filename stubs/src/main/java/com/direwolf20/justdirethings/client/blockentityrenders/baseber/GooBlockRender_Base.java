// Stand-in for Just Dire Things' GooBlockRender_Base: extracts a goo's render state (block state, alive, floating item); nothing is drawn.
package com.direwolf20.justdirethings.client.blockentityrenders.baseber;

import com.direwolf20.justdirethings.common.blockentities.basebe.GooBlockBE_Base;
import com.direwolf20.justdirethings.common.blocks.gooblocks.GooBlock_Base;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class GooBlockRender_Base<T extends GooBlockBE_Base> implements BlockEntityRenderer<T, GooBlockRender_Base.GooBlockRenderState> {
    public GooBlockRender_Base(BlockEntityRendererProvider.Context context) { }

    @Override public GooBlockRenderState createRenderState() { return new GooBlockRenderState(); }

    @Override
    public void extractRenderState(T goo, GooBlockRenderState state, float partialTick, Vec3 cameraPosition, ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        state.renderBlockState = goo.getBlockState();
        state.alive = state.renderBlockState.getValue(GooBlock_Base.ALIVE);
        state.showFloatingItem = false;
    }

    public static class GooBlockRenderState extends BlockEntityRenderState {
        public boolean alive, showFloatingItem, floatingItemIsBlock;
        public BlockState renderBlockState;
        public float floatingItemAlpha = 1.0F;
        public final ItemStackRenderState floatingItem = new ItemStackRenderState();
    }
}
