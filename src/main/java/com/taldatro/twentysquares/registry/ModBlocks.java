/*
 * Creates the one game board block when the class loads, with its properties already carrying the
 * block registry key, and register() then adds it to the block registry. Both steps take
 * GAME_BOARD_ID, so the key given to the properties and the registered id always agree.
 */
package com.taldatro.twentysquares.registry;

import com.taldatro.twentysquares.TwentySquares;
import com.taldatro.twentysquares.block.GameBoardBlock;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {

    public static final Identifier GAME_BOARD_ID = TwentySquares.id("game_board");

    public static final GameBoardBlock GAME_BOARD = new GameBoardBlock(
            BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, GAME_BOARD_ID)));

    private ModBlocks() {}

    public static void register() {
        Registry.register(BuiltInRegistries.BLOCK, GAME_BOARD_ID, GAME_BOARD);
    }
}
