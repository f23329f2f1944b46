// Stand-in for Minecraft's BlockEntityRenderState: the plain per-frame data a block entity renderer extracts.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState { }
