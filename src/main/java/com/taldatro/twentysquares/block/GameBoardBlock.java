/*
 * A board block that gives each placed copy its own GameBoardBlockEntity. It drives that entity
 * through a ticker installed only on the server. It answers a bare-hand use by having ModPackets
 * send the using player an open-screen packet that carries the block's position, so the screen
 * opens on the client only after that packet arrives.
 */
package com.taldatro.twentysquares.block;

import com.mojang.serialization.MapCodec;
import com.taldatro.twentysquares.block.entity.GameBoardBlockEntity;
import com.taldatro.twentysquares.net.ModPackets;
import com.taldatro.twentysquares.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The placed game board. Holds a {@link GameBoardBlockEntity}, opens its screen for the player who
 * uses it, and ticks the board on the server so the spirits can play.
 */
public class GameBoardBlock extends BaseEntityBlock {

    /**
     * codec() hands this to BaseEntityBlock; simpleCodec rebuilds the block from its Properties
     * alone, so the block itself keeps no other state.
     */
    public static final MapCodec<GameBoardBlock> CODEC = simpleCodec(GameBoardBlock::new);

    public GameBoardBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GameBoardBlockEntity(ModBlockEntities.GAME_BOARD, pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker, so the game advances only on the server; createTickerHelper
        // yields GameBoardBlockEntity::tick only when the asked type is GAME_BOARD, and null
        // otherwise.
        return level.isClientSide() ? null : createTickerHelper(type, ModBlockEntities.GAME_BOARD, GameBoardBlockEntity::tick);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server-side call holds a ServerPlayer, so the packet is sent once per use; the
        // client-side call sends nothing but still reports success.
        if (player instanceof ServerPlayer serverPlayer) {
            ModPackets.sendOpenScreen(serverPlayer, pos);
        }
        return InteractionResult.SUCCESS;
    }
}
