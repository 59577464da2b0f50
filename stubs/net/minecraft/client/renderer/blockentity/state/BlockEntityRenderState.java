// Stand-in for Minecraft's BlockEntityRenderState, not the real one.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
    public int lightCoords;
}
