/*
 * Replaces the goo block-entity renderer's state with one that always draws the block's dead
 * variant and, only while the entity is not alive, floats one of two revival items above it. The
 * base class fills the render state first, and this override then overwrites the block state and
 * the floating-item fields. The item is chosen from the entity's tier and the wall clock, and its
 * model is resolved through the context's item model resolver.
 */
package sysaria.client;

import com.direwolf20.justdirethings.client.blockentityrenders.baseber.GooBlockRender_Base;
import com.direwolf20.justdirethings.common.blocks.gooblocks.GooBlock_Base;

import sysaria.AlloyGooBlock;
import sysaria.AlloyGooEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/** Renders alloy goo always in its dead block state and, while dead, floats the item that revives it. */
public final class AlloyGooRenderer extends GooBlockRender_Base<AlloyGooEntity> {
    /**
     * Taken once from the provider context and reused on every frame to fill the floating item's
     * render state.
     */
    private final ItemModelResolver itemModelResolver;

    public AlloyGooRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public void extractRenderState(AlloyGooEntity gooBlockEntity, GooBlockRenderState renderState, float partialTick, Vec3 cameraPosition, ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        super.extractRenderState(gooBlockEntity, renderState, partialTick, cameraPosition, breakProgress);
        // Cleared first so an alive block never shows an item the base class may have set up.
        renderState.showFloatingItem = false;
        // Forces ALIVE to false only in the copy used for drawing, so the model looks dead even
        // when the entity is alive.
        renderState.renderBlockState = gooBlockEntity.getBlockState().setValue(GooBlock_Base.ALIVE, false);

        if (!renderState.alive) {
            long ms = System.currentTimeMillis();
            // Alternates between the two revival items every 3.6 seconds of wall-clock time.
            int tierIndex = gooBlockEntity.getTier() - 5;
            // Example: ms = 5000 gives 5000 / 3600 = 1, which is odd, so alloy is true. From 7200
            // to 10799 it is false.
            boolean alloy = (ms / 3600L) % 2L != 0L;

            // The tier index and the alloy flag pick an id string that is parsed and looked up in
            // the item registry.
            ItemStack revivalItem = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(AlloyGooBlock.revivalItemId(tierIndex, alloy))));
            // An empty stack hides the item instead of drawing nothing in its place.
            renderState.showFloatingItem = !revivalItem.isEmpty();
            renderState.floatingItemIsBlock = false;
            renderState.floatingItemAlpha = 0.95F;
            // Fills the floating item's model state with the ground display context and seed 0.
            itemModelResolver.updateForTopItem(renderState.floatingItem, revivalItem, ItemDisplayContext.GROUND, gooBlockEntity.getLevel(), null, 0);
        }
    }
}
