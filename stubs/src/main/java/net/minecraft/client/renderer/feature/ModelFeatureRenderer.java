// Stand-in for Minecraft's ModelFeatureRenderer: only the crumbling (block breaking) overlay record renderers receive.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    public record CrumblingOverlay(int progress) {}
}
