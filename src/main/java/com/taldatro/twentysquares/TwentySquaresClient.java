/*
 * Client-only startup that attaches the board renderer to the game-board block entity type and
 * listens for the server's open-board packet. The packet's block position is handed to a new
 * GameBoardScreen.
 */
package com.taldatro.twentysquares;

import com.taldatro.twentysquares.client.render.GameBoardBlockEntityRenderer;
import com.taldatro.twentysquares.client.screen.GameBoardScreen;
import com.taldatro.twentysquares.net.ModPackets;
import com.taldatro.twentysquares.registry.ModBlockEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.client.Minecraft;

public class TwentySquaresClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        BlockEntityRendererRegistry.register(ModBlockEntities.GAME_BOARD, ctx -> new GameBoardBlockEntityRenderer());

        // execute queues the screen change on the client's own task queue rather than opening it
        // inside the receiver callback.
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.OpenBoardScreenPayload.TYPE,
                (payload, context) -> context.client().execute(() ->
                        Minecraft.getInstance().setScreenAndShow(new GameBoardScreen(payload.pos()))));
    }
}
