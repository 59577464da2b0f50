// Stand-in for Minecraft's ModelFeatureRenderer, not the real one.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public record CrumblingOverlay(int progress) {}
}
