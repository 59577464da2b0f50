// Stand-in for Minecraft's CameraRenderState, not the real one.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
