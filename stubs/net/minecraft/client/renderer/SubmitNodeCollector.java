// Stand-in for Minecraft's SubmitNodeCollector, not the real one.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.world.level.block.state.*;

public class SubmitNodeCollector {
    public final List<SubmittedBlock> blocks = new ArrayList<>();

    public void submitBlock(PoseStack pose, BlockState state, int lightCoords, int overlay, int outlineColor) {
        // Light, overlay and outline arguments are ignored here.
        blocks.add(new SubmittedBlock(state, pose.last()));
    }

    public record SubmittedBlock(BlockState state, PoseStack.Pose pose) {}
}
