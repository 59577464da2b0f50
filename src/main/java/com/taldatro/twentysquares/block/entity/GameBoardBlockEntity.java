/*
 * Server-side state for one placed board: the current game, two seats indexed by PlayerColor
 * ordinal (0 is ivory, 1 is lapis) and an AI countdown. Packet handlers call the lobby and turn
 * methods, which change state and then call sync. sync marks the block for saving and pushes an
 * update whose tag is the full save from saveAdditional, so clients see every field. Each roll or
 * move drains the game's events into sounds, particles, chat and omen rewards. The ticker drives
 * the spirits' turns through aiThinkingTicks.
 */
package com.taldatro.twentysquares.block.entity;

import com.taldatro.twentysquares.game.BoardGame;
import com.taldatro.twentysquares.game.GameAI;
import com.taldatro.twentysquares.game.GameEvent;
import com.taldatro.twentysquares.game.GameType;
import com.taldatro.twentysquares.game.Omen;
import com.taldatro.twentysquares.game.PlayerColor;
import com.taldatro.twentysquares.game.SenetGame;
import com.taldatro.twentysquares.game.UrGame;
import com.taldatro.twentysquares.registry.ModItems;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Server-authoritative state for one placed board. Holds the live game, the two
 * seated players, and the AI's turn timer. Synced to clients via packet/tag.
 */
public class GameBoardBlockEntity extends BlockEntity {

    /** Ticks the "spirits" think before their first move; shorter between moves. */
    private static final int AI_FIRST_DELAY = 25;
    private static final int AI_MOVE_DELAY = 16;

    /**
     * gameType picks the rule set; game is rebuilt from it by newMatch and loadAdditional, and
     * both start as Ur.
     */
    private GameType gameType = GameType.UR;
    private BoardGame game = newGame(GameType.UR);

    private final UUID[] seatUuids = new UUID[2];   // indexed by PlayerColor.ordinal()
    /**
     * Kept in step with seatUuids: both are set or cleared together, and a null entry means the
     * seat is empty.
     */
    private final String[] seatNames = new String[2];
    /**
     * While true, the seat named by aiColor belongs to the spirits and no one can join.
     */
    private boolean vsAI = false;

    /**
     * -1 means no countdown is running; serverTick arms it on the AI's turn and clears it
     * otherwise.
     */
    private int aiThinkingTicks = -1;

    public GameBoardBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Every game gets its own Random, and any type other than UR yields Senet.
     */
    private static BoardGame newGame(GameType type) {
        return type == GameType.UR ? new UrGame(new Random()) : new SenetGame(new Random());
    }

    // --- lobby ops (server-side, from packets) ---

    /** First player to join takes ivory, second takes lapis. */
    public void joinGame(ServerPlayer player) {
        if (vsAI) {
            send(player, "chat.twentysquares.spirits_hold_seat");
            return;
        }
        // A player who is already seated is ignored, so a repeated join cannot take both seats.
        int existing = seatIndex(player.getUUID());
        if (existing >= 0) return;

        // Fills the lowest free index, so if the ivory holder leaves, the next joiner takes ivory
        // again.
        for (int i = 0; i < 2; i++) {
            if (seatUuids[i] == null) {
                seatUuids[i] = player.getUUID();
                seatNames[i] = player.getName().getString();
                announce("chat.twentysquares.sits",
                        player.getName().getString(),
                        Component.translatable("color.twentysquares." + (i == 0 ? "ivory" : "lapis")));
                sync();
                return;
            }
        }
        send(player, "chat.twentysquares.board_full");
    }

    /** Take seat 0 if free (otherwise seat 1) and start the game vs the spirits. */
    public void startVsAI(ServerPlayer player) {
        if (vsAI) return;
        int existing = seatIndex(player.getUUID());
        // The caller's own seat is allowed: the limit is 0 if they are unseated and 1 if seated.
        // For example, a lapis holder alone gives humans=1, which is not more than 1, so the match
        // starts; with a second human present, humans=2 and the board is full.
        int humans = (seatUuids[0] != null ? 1 : 0) + (seatUuids[1] != null ? 1 : 0);
        if (humans > (existing < 0 ? 0 : 1)) {
            send(player, "chat.twentysquares.board_full");
            return;
        }
        if (existing < 0) {
            // The spirits then take whichever colour aiColor picks, which is the seat the human is
            // not in.
            int idx = (seatUuids[0] == null) ? 0 : 1;
            seatUuids[idx] = player.getUUID();
            seatNames[idx] = player.getName().getString();
        }
        vsAI = true;
        // Discards any game in progress so the AI match starts from the opening position.
        newMatch();
        announce("chat.twentysquares.spirits_arrive");
        sync();
    }

    /** Leave the board. Vacating a seat ends an AI match. */
    public void leaveGame(ServerPlayer player) {
        int idx = seatIndex(player.getUUID());
        if (idx < 0) return;
        seatUuids[idx] = null;
        seatNames[idx] = null;
        // Leaving ends AI mode and restarts the game, so the spirits never play on their own. In a
        // human match the game continues with the seat open.
        if (vsAI) {
            vsAI = false;
            newMatch();
        }
        sync();
    }

    /** Cycle to the next rule set and start a fresh match; seated players stay seated. */
    public void flipBoard() {
        gameType = gameType.next();
        newMatch();
        // The key suffix is the lowercase enum name, e.g. UR gives chat.twentysquares.flipped.ur.
        announce("chat.twentysquares.flipped." + gameType.name().toLowerCase());
        sync();
    }

    public void resetGame() {
        newMatch();
        announce("chat.twentysquares.reset");
        sync();
    }

    private void newMatch() {
        game = newGame(gameType);
        // Clearing the countdown keeps a pending AI delay from carrying into the new game; seats
        // and vsAI are left untouched.
        aiThinkingTicks = -1;
    }

    /** Seated players may flip or reset; anyone may while both seats are free. */
    public boolean mayRearrange(ServerPlayer player) {
        // && binds tighter than ||, so this reads: seated, or both seats empty.
        return seatIndex(player.getUUID()) >= 0 || seatUuids[0] == null && seatUuids[1] == null;
    }

    // --- turn actions (server-side, from packets) ---

    public void doRoll(ServerPlayer player) {
        // Requests in the wrong phase or after a win are dropped silently.
        if (game.phase() != BoardGame.Phase.NEED_ROLL || game.winner() != null) return;
        if (!canAct(player, game.turn())) {
            send(player, "chat.twentysquares.not_your_turn");
            return;
        }
        performRoll();
    }

    public void doMove(ServerPlayer player, int piece) {
        if (game.phase() != BoardGame.Phase.NEED_MOVE || game.winner() != null) return;
        if (!canAct(player, game.turn())) {
            send(player, "chat.twentysquares.not_your_turn");
            return;
        }
        performMove(piece);
    }

    private boolean canAct(ServerPlayer player, PlayerColor color) {
        // In AI mode only the human on the non-AI colour may act, so nobody can roll or move for
        // the spirits.
        if (vsAI) return color != aiColor() && player.getUUID().equals(seatUuids[color.ordinal()]);
        if (seatUuids[0] == null || seatUuids[1] == null) return true; // waiting lobby / solitaire
        // With both seats filled, only the holder of the colour to move may act.
        return player.getUUID().equals(seatUuids[color.ordinal()]);
    }

    private void performRoll() {
        game.roll();
        // Events are handled before sync, so effects and omens fire before clients receive the new
        // state.
        processEvents(game.drainEvents());
        sync();
    }

    private void performMove(int piece) {
        game.applyMove(piece);
        processEvents(game.drainEvents());
        sync();
    }

    private PlayerColor aiColor() {
        // The spirits take lapis unless a human holds lapis, in which case they take ivory;
        // canAct, serverTick and applyOmen all rely on this.
        return seatUuids[PlayerColor.LAPIS.ordinal()] == null ? PlayerColor.LAPIS : PlayerColor.IVORY;
    }

    // --- ticking ---

    public static void tick(Level level, BlockPos pos, BlockState state, GameBoardBlockEntity be) {
        // Static adapter for a block-entity ticker; it forwards to the instance.
        be.serverTick(level);
    }

    private void serverTick(Level level) {
        // Any tick that is not the AI's live turn resets the countdown, so every AI turn begins
        // with the full first delay.
        if (level.isClientSide() || !vsAI || game.winner() != null || game.turn() != aiColor()) {
            aiThinkingTicks = -1;
            return;
        }
        if (aiThinkingTicks < 0) aiThinkingTicks = AI_FIRST_DELAY;
        // The pre-decrement makes the AI act on the tick the count reaches 0. Starting at 25, the
        // first action falls on the 25th tick of its turn.
        if (--aiThinkingTicks > 0) return;

        if (game.phase() == BoardGame.Phase.NEED_ROLL) {
            performRoll();
            // If the roll hands the turn to the human, the next tick clears this. If the AI still
            // has to move or roll again, it waits 16 ticks.
            aiThinkingTicks = AI_MOVE_DELAY;
        } else if (game.phase() == BoardGame.Phase.NEED_MOVE) {
            BoardGame.Move move = GameAI.chooseMove(game, game.turn(), new Random());
            // A null choice makes no move, but the timer restarts, so the AI tries again 16 ticks
            // later.
            if (move != null) performMove(move.piece());
            aiThinkingTicks = AI_MOVE_DELAY;
        }
    }

    // --- event processing: FX + omen buffs ---

    private void processEvents(List<GameEvent> events) {
        // Off the server the events are consumed but produce no effects.
        if (!(level instanceof ServerLevel sl)) return;
        // Effects are centred on the block, slightly above its base.
        double x = getBlockPos().getX() + 0.5D;
        double y = getBlockPos().getY() + 0.6D;
        double z = getBlockPos().getZ() + 0.5D;
        for (GameEvent e : events) {
            switch (e.type()) {
                // Pitch rises with e.a(): 0.7 + 0.12 × a, e.g. a=4 gives 1.18.
                case ROLLED -> play(SoundEvents.NOTE_BLOCK_HAT.value(), 0.8f, 0.7f + 0.12f * e.a());
                case MOVED -> play(SoundEvents.NOTE_BLOCK_XYLOPHONE.value(), 0.9f, 1.1f);
                case BORNE_OFF -> {
                    play(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.9f, 1.3f);
                    sl.sendParticles(ParticleTypes.END_ROD, x, y, z, 8, 0.25, 0.15, 0.25, 0.01);
                }
                case CAPTURED -> {
                    play(SoundEvents.ANVIL_LAND, 0.35f, 1.7f);
                    sl.sendParticles(ParticleTypes.LARGE_SMOKE, x, y, z, 10, 0.3, 0.1, 0.3, 0.01);
                }
                case ROSETTE -> {
                    play(SoundEvents.AMETHYST_BLOCK_CHIME, 1.0f, 1.2f);
                    sl.sendParticles(ParticleTypes.HAPPY_VILLAGER, x, y, z, 8, 0.3, 0.2, 0.3, 0.02);
                }
                case OMEN -> {
                    play(SoundEvents.PLAYER_LEVELUP, 0.6f, 1.5f);
                    sl.sendParticles(ParticleTypes.ENCHANT, x, y + 0.2, z, 20, 0.35, 0.25, 0.35, 0.5);
                    // Beyond the effects, an omen also grants its reward to the player who drew
                    // it.
                    applyOmen(e.player(), e.omen());
                }
                case WATER -> {
                    play(SoundEvents.GENERIC_SPLASH, 0.8f, 1.0f);
                    sl.sendParticles(ParticleTypes.SPLASH, x, y, z, 16, 0.3, 0.2, 0.3, 0.05);
                }
                case TURN_PASSED -> play(SoundEvents.NOTE_BLOCK_BASS.value(), 0.5f, 0.7f);
                case WON -> {
                    play(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, 0.6f, 1.0f);
                    sl.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y + 0.3, z, 40, 0.4, 0.4, 0.4, 0.1);
                    // seatDisplayName falls back to the spirits' name, so an AI win is announced
                    // too.
                    announce("chat.twentysquares.won", seatDisplayName(e.player()));
                }
            }
        }
    }

    private void applyOmen(PlayerColor color, Omen omen) {
        if (omen == null) return;
        // No buff for the spirits, and nobody to drop a beer into without a body.
        if (vsAI && color == aiColor()) return;
        ServerPlayer sp = seatedPlayer(color);
        // A seated player who is offline gets nothing, and no omen is announced.
        if (sp == null) return;
        switch (omen) {
            // Durations are in ticks (1200 is 60 seconds at 20 per second), and amplifier 0 is
            // level I; the absorption below at amplifier 1 is level II.
            case LION -> sp.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 1200, 0));
            case FINE_BEER -> {
                ItemStack beer = new ItemStack(ModItems.FINE_BEER);
                // With a full inventory, the beer is dropped at the player instead of lost.
                if (!sp.getInventory().add(beer)) sp.drop(beer, false);
            }
            case FRIEND -> sp.addEffect(new MobEffectInstance(MobEffects.LUCK, 2400, 0));
            case EXALTED -> sp.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 1800, 1));
            case HERDS -> {
                sp.addEffect(new MobEffectInstance(MobEffects.SATURATION, 600, 0));
                sp.giveExperiencePoints(32);
            }
        }
        announce("chat.twentysquares.omen", seatDisplayName(color),
                Component.translatable(omen.translationKey()));
    }

    private void play(SoundEvent sound, float volume, float pitch) {
        // A null source player means everyone in range hears it, including the actor.
        if (level != null) level.playSound(null, getBlockPos(), sound, SoundSource.BLOCKS, volume, pitch);
    }

    // --- seats & messaging helpers ---

    private ServerPlayer seatedPlayer(PlayerColor color) {
        UUID id = seatUuids[color.ordinal()];
        // Returns null for an empty seat, no server, or a player who is not online.
        if (id == null || level == null || level.getServer() == null) return null;
        return level.getServer().getPlayerList().getPlayer(id);
    }

    private int seatIndex(UUID id) {
        // id.equals copes with null slots, so empty seats never match.
        for (int i = 0; i < 2; i++) if (id.equals(seatUuids[i])) return i;
        return -1;
    }

    private String seatDisplayName(PlayerColor color) {
        String n = seatNames[color.ordinal()];
        // An empty seat reads as the spirits, which is always the case for the AI's seat.
        return n != null ? n : Component.translatable("chat.twentysquares.spirits").getString();
    }

    private void send(ServerPlayer player, String key, Object... args) {
        // Gray text sent only to the one player; announce sends gold text to everyone tracking the
        // board's position.
        player.sendSystemMessage(Component.translatable(key, args).withStyle(ChatFormatting.GRAY));
    }

    private void announce(String key, Object... args) {
        if (!(level instanceof ServerLevel sl)) return;
        Component msg = Component.translatable(key, args).withStyle(ChatFormatting.GOLD);
        for (ServerPlayer p : PlayerLookup.tracking(sl, getBlockPos())) {
            p.sendSystemMessage(msg);
        }
    }

    private void sync() {
        setChanged();
        // UPDATE_CLIENTS makes the server send getUpdatePacket to players watching this block.
        if (level != null) level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
    }

    // --- accessors ---

    public BoardGame getGame() { return game; }

    public GameType getGameType() { return gameType; }

    public boolean isVsAI() { return vsAI; }

    public boolean hasSeat(PlayerColor color) { return seatUuids[color.ordinal()] != null; }

    public String seatName(PlayerColor color) { return seatNames[color.ordinal()]; }

    public UUID seatUuid(PlayerColor color) { return seatUuids[color.ordinal()]; }

    // --- persistence (also the client-sync tag) ---

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Enums are stored by ordinal, so reordering their constants changes how saved boards
        // load; winner -1 means none.
        output.putInt("gameType", gameType.ordinal());
        output.putInt("phase", game.phase().ordinal());
        output.putInt("turn", game.turn().ordinal());
        output.putInt("winner", game.winner() == null ? -1 : game.winner().ordinal());
        output.putInt("lastRoll", game.lastRoll());
        output.putIntArray("piecesIvory", game.piecesOf(PlayerColor.IVORY));
        output.putIntArray("piecesLapis", game.piecesOf(PlayerColor.LAPIS));
        output.putBoolean("vsAI", vsAI);
        for (int i = 0; i < 2; i++) {
            // Empty seats write no keys at all; loadAdditional reads a missing key as vacated.
            if (seatUuids[i] != null) {
                output.putString("seatUuid" + i, seatUuids[i].toString());
                output.putString("seatName" + i, seatNames[i]);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        gameType = GameType.values()[input.getIntOr("gameType", 0)];
        // A fresh game of the saved type is built, then overwritten by restore with the saved
        // turn, winner, roll, phase and pieces.
        game = newGame(gameType);
        PlayerColor turn = PlayerColor.byIndex(input.getIntOr("turn", 0));
        int winnerIdx = input.getIntOr("winner", -1);
        PlayerColor winner = winnerIdx < 0 ? null : PlayerColor.byIndex(winnerIdx);
        int lastRoll = input.getIntOr("lastRoll", -1);
        BoardGame.Phase phase = BoardGame.Phase.values()[input.getIntOr("phase", 0)];
        int[][] state = new int[2][];
        // Missing arrays become zeros, and every array is fitted to this game's pieceCount.
        state[0] = sizedArray(input.getIntArray("piecesIvory").orElse(new int[0]), game.pieceCount());
        state[1] = sizedArray(input.getIntArray("piecesLapis").orElse(new int[0]), game.pieceCount());
        game.restore(turn, winner, lastRoll, phase, state);

        vsAI = input.getBooleanOr("vsAI", false);
        for (int i = 0; i < 2; i++) {
            String uuid = input.getStringOr("seatUuid" + i, "");
            if (!uuid.isEmpty()) {
                try {
                    seatUuids[i] = UUID.fromString(uuid);
                    // A seat with no saved name shows "?".
                    seatNames[i] = input.getStringOr("seatName" + i, "?");
                } catch (IllegalArgumentException ignored) {
                    seatUuids[i] = null;
                    seatNames[i] = null;
                }
            } else {
                // An absent seat means it was vacated; clear any stale copy.
                seatUuids[i] = null;
                seatNames[i] = null;
            }
        }
    }

    /**
     * Pads with zeros or truncates: length 5 with size 7 copies five and adds two zeros, and
     * length 7 with size 5 keeps the first five. An array of the right length is returned as is.
     */
    private static int[] sizedArray(int[] arr, int size) {
        if (arr.length == size) return arr;
        int[] out = new int[size];
        System.arraycopy(arr, 0, out, 0, Math.min(arr.length, size));
        return out;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries the result of getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The sync tag is the full save with metadata, so seat UUIDs and names reach clients too.
        return saveWithFullMetadata(registries);
    }
}
