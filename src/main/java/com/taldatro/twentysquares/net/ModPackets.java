package com.taldatro.twentysquares.net;

import com.taldatro.twentysquares.TwentySquares;
import com.taldatro.twentysquares.block.entity.GameBoardBlockEntity;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Client↔server packet protocol (Fabric Networking API v1, payload based).
 *
 * <ul>
 *   <li>Server → Client: {@link OpenBoardScreenPayload} — asks the client to open the GUI for a block entity.</li>
 *   <li>Client → Server: {@link BoardActionPayload} — all board input actions (roll / move / join / …) in one packet.</li>
 * </ul>
 */
public final class ModPackets {

    /**
     * Action codes travel as a plain int in BoardActionPayload, so client and server must agree on
     * these values. Any other value is only logged.
     */
    public static final int ACTION_ROLL      = 0;
    public static final int ACTION_MOVE      = 1;
    public static final int ACTION_JOIN      = 2;
    public static final int ACTION_START_AI  = 3;
    public static final int ACTION_FLIP      = 4;
    public static final int ACTION_RESET     = 5;
    public static final int ACTION_LEAVE     = 6;

    private ModPackets() {}

    // ── Payloads ─────────────────────────────────────────────────────────────────

    /** Server → Client. Asks the client to open the game board GUI for the given block position. */
    public record OpenBoardScreenPayload(BlockPos pos) implements CustomPacketPayload {
        public static final Type<OpenBoardScreenPayload> TYPE =
                new Type<>(TwentySquares.id("open_board_screen"));

        public static final StreamCodec<RegistryFriendlyByteBuf, OpenBoardScreenPayload> CODEC =
                StreamCodec.composite(
                        BlockPos.STREAM_CODEC, OpenBoardScreenPayload::pos,
                        OpenBoardScreenPayload::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Client → Server. All board input actions funnel through this single packet. */
    public record BoardActionPayload(BlockPos pos, int action, int arg) implements CustomPacketPayload {
        public static final Type<BoardActionPayload> TYPE =
                new Type<>(TwentySquares.id("board_action"));

        /**
         * Composite field order is the wire order: pos, action, arg. Reordering breaks packets
         * between builds that disagree.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, BoardActionPayload> CODEC =
                StreamCodec.composite(
                        BlockPos.STREAM_CODEC, BoardActionPayload::pos,
                        ByteBufCodecs.INT,     BoardActionPayload::action,
                        ByteBufCodecs.INT,     BoardActionPayload::arg,
                        BoardActionPayload::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    // ── Registration ─────────────────────────────────────────────────────────────

    /** Registers both payload types: the serverbound board action and the clientbound open-screen packet. */
    public static void registerCommon() {
        // Must run before any receiver is registered or packet sent, since each type needs its
        // codec registered first.
        PayloadTypeRegistry.serverboundPlay().register(BoardActionPayload.TYPE, BoardActionPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(OpenBoardScreenPayload.TYPE, OpenBoardScreenPayload.CODEC);
    }

    /** Server-side: send a packet to a specific player telling them to open the board GUI. */
    public static void sendOpenScreen(ServerPlayer player, BlockPos pos) {
        ServerPlayNetworking.send(player, new OpenBoardScreenPayload(pos));
    }

    /** Server-side: register the receiver for {@link BoardActionPayload}. */
    public static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(BoardActionPayload.TYPE, (payload, context) -> {
            // The sender is read on the network thread and captured for the task run on the server
            // thread.
            ServerPlayer sender = context.player();
            // Run the action on the server thread
            context.server().execute(() -> {
                // Range check: block entity within 10 blocks
                if (sender.blockPosition().distSqr(payload.pos()) > 100) return;

                // distSqr is squared, so the limit of 100 means 10 blocks. An offset of (6, 0, 8)
                // gives exactly 100 and passes. An offset of (6, 1, 8) gives 101 and is dropped.
                BlockEntity be = sender.level().getBlockEntity(payload.pos());
                // Covers a board broken or replaced after the packet was sent; such packets are
                // ignored without a reply.
                if (!(be instanceof GameBoardBlockEntity board)) return;

                // arg is read only by ACTION_MOVE; every other action ignores it.
                switch (payload.action()) {
                    case ACTION_ROLL      -> board.doRoll(sender);
                    case ACTION_MOVE      -> board.doMove(sender, payload.arg());
                    case ACTION_JOIN      -> board.joinGame(sender);
                    case ACTION_START_AI  -> board.startVsAI(sender);
                    // Flip and reset are gated here by mayRearrange; a refused sender gets no
                    // response.
                    case ACTION_FLIP      -> { if (board.mayRearrange(sender)) board.flipBoard(); }
                    case ACTION_RESET     -> { if (board.mayRearrange(sender)) board.resetGame(); }
                    case ACTION_LEAVE     -> board.leaveGame(sender);
                    default -> TwentySquares.LOGGER.warn("Unknown board action {}", payload.action());
                }
            });
        });
    }
}
