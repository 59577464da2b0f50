/*
 * Draws the pieces of a placed board in the world. extractRenderState copies the row, column and
 * colour of every piece standing on the path from the block entity's BoardGame into a State, along
 * with the column count. submit reads only that State and turns each entry into a scaled bone or
 * lapis block above the board's top face, so each frame shows the game as it was at extraction.
 */
package com.taldatro.twentysquares.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.taldatro.twentysquares.block.entity.GameBoardBlockEntity;
import com.taldatro.twentysquares.game.BoardGame;
import com.taldatro.twentysquares.game.GameType;
import com.taldatro.twentysquares.game.PlayerColor;
import com.taldatro.twentysquares.game.SenetGame;
import com.taldatro.twentysquares.game.UrGame;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Draws each piece on a placed board as a small block standing on its square, on top of the board:
 * bone for ivory, lapis for lapis.
 */
public class GameBoardBlockEntityRenderer
        implements BlockEntityRenderer<GameBoardBlockEntity, GameBoardBlockEntityRenderer.State> {

    /** Where each piece stands (row, column, colour) and how many columns the board has. */
    public static class State extends BlockEntityRenderState {
        final List<int[]> pieces = new ArrayList<>();
        int columns;
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(GameBoardBlockEntity board, State state, float partialTick, Vec3 cameraPos,
                                   ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        // Fills the base state, including the lightCoords that submit passes on for every piece.
        BlockEntityRenderer.super.extractRenderState(board, state, partialTick, cameraPos, breakProgress);
        BoardGame game = board.getGame();
        boolean ur = game.type() == GameType.UR;
        // Ur has 8 columns and Senet 10; submit makes each square 1/columns of a block wide.
        state.columns = ur ? 8 : 10;
        // Cleared first so that entries from an earlier extraction into the same State are not
        // drawn again.
        state.pieces.clear();
        for (PlayerColor color : PlayerColor.values()) {
            for (int pathIndex : game.piecesOf(color)) {
                // Only indices from 0 to pathLength - 1 can be mapped by toBoardSquare.
                if (pathIndex < 0 || pathIndex >= game.pathLength()) continue; // waiting or borne off
                int square = game.toBoardSquare(color, pathIndex);
                // Each entry is {row, column, colour ordinal}, taken from the layout helper of the
                // board's own game.
                state.pieces.add(new int[] {
                        ur ? UrGame.rowOf(square) : SenetGame.rowOf(square),
                        ur ? UrGame.colOf(square) : SenetGame.colOf(square),
                        color.ordinal()});
            }
        }
    }

    @Override
    public void submit(State state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        float cell = 1.0f / state.columns;
        for (int[] piece : state.pieces) {
            // Any colour other than ivory is drawn as lapis.
            BlockState block = (piece[2] == PlayerColor.IVORY.ordinal() ? Blocks.BONE_BLOCK : Blocks.LAPIS_BLOCK).defaultBlockState();
            pose.pushPose();
            // three rows centred across the board's top face, the piece in the middle of its square
            pose.translate((piece[1] + 0.2f) * cell, 1.0f, 0.5f + (piece[0] - 1.3f) * cell);
            // The height is 0.3 cell, so an Ur piece stands 0.0375 of a block tall.
            pose.scale(0.6f * cell, 0.3f * cell, 0.6f * cell);
            collector.submitBlock(pose, block, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
            pose.popPose();
        }
    }
}
