/*
 * Registers the game board's block entity type when this class first loads, binding it to the game
 * board block.
 */
package com.taldatro.twentysquares.registry;

import com.taldatro.twentysquares.TwentySquares;
import com.taldatro.twentysquares.block.entity.GameBoardBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {

    public static final BlockEntityType<GameBoardBlockEntity> GAME_BOARD =
            Registry.register(
                    BuiltInRegistries.BLOCK_ENTITY_TYPE,
                    TwentySquares.id("game_board"),
                    FabricBlockEntityTypeBuilder
                            .create((pos, state) -> new GameBoardBlockEntity(ModBlockEntities.GAME_BOARD, pos, state),
                                    ModBlocks.GAME_BOARD)
                            .build());

    private ModBlockEntities() {}

    /**
     * Calling this loads the class, which runs the static registration above; the body stays
     * empty.
     */
    public static void register() {
        // class-load triggers registration
    }
}
