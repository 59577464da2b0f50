/*
 * Drives the mod end to end through the stub host: a board block sits at Host.BOARD, players come
 * from host.player, and actions reach the server either as BoardActionPayload packets sent from a
 * selected client or as console commands given to host.run. The position helper forces a game
 * state onto the server's block entity and pushes a block update, so later moves start from known
 * squares. Results are read back from the server entity, each player's client copy, chat lists and
 * effects, and text the host prints to standard output. JUnit builds a new instance per test, so
 * each test gets its own host, level and players.
 */
package com.taldatro.twentysquares;

import static com.taldatro.twentysquares.game.PlayerColor.IVORY;
import static com.taldatro.twentysquares.game.PlayerColor.LAPIS;
import static com.taldatro.twentysquares.net.ModPackets.*;
import static org.junit.jupiter.api.Assertions.*;

import com.taldatro.twentysquares.block.entity.GameBoardBlockEntity;
import com.taldatro.twentysquares.client.screen.GameBoardScreen;
import com.taldatro.twentysquares.game.BoardGame;
import com.taldatro.twentysquares.game.GameType;
import com.taldatro.twentysquares.game.PlayerColor;
import com.taldatro.twentysquares.registry.ModBlockEntities;
import com.taldatro.twentysquares.registry.ModBlocks;
import com.taldatro.twentysquares.registry.ModItems;

import java.io.*;
import java.util.*;

import host.Host;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class TwentySquaresTest {

    /**
     * An empty piece list; position pads it so every piece of that side waits off the board.
     */
    private static final int[] NONE = {};

    private final Host host = new Host();
    private final ServerPlayer alice = host.player("alice");
    private final ServerPlayer bob = host.player("bob");

    private GameBoardBlockEntity board() {
        // Reads the server-side entity; client copies are fetched through each player's client
        // level instead.
        return (GameBoardBlockEntity) host.level.getBlockEntity(Host.BOARD);
    }

    private BoardGame game() {
        return board().getGame();
    }

    private static void act(ServerPlayer player, int action, int arg) {
        // ClientPlayNetworking.send names no player, so the sender's client is selected first; the
        // payload then carries the board position, the action code and its argument.
        player.client.select();
        ClientPlayNetworking.send(new BoardActionPayload(Host.BOARD, action, arg));
    }

    private void position(PlayerColor turn, int roll, int[] ivory, int[] lapis) {
        // Pads both sides to seven pieces and fills the unlisted ones with OFF_BOARD, so ivory {4}
        // becomes {4} followed by six OFF_BOARD entries.
        int[][] pieces = {Arrays.copyOf(ivory, 7), Arrays.copyOf(lapis, 7)};
        Arrays.fill(pieces[0], ivory.length, 7, BoardGame.OFF_BOARD);
        Arrays.fill(pieces[1], lapis.length, 7, BoardGame.OFF_BOARD);
        // A positive roll means the dice are already thrown and a move is awaited; zero or -1
        // leaves the side still to roll. The winner is always cleared.
        game().restore(turn, null, roll, roll > 0 ? BoardGame.Phase.NEED_MOVE : BoardGame.Phase.NEED_ROLL, pieces);
        host.level.sendBlockUpdated(Host.BOARD, null, null, 2);
    }

    private void press(ServerPlayer player, String label) throws IOException {
        // Clicks every button whose label matches, one pixel inside its top-left corner; with no
        // match nothing is clicked and no error is raised.
        for (Button b : player.client.screen.children()) {
            if (b.getMessage().getString().equals(label)) {
                host.run("click", player.getName().getString(), "" + (b.getX() + 1), "" + (b.getY() + 1));
            }
        }
    }

    private static String last(List<String> chat) {
        return chat.get(chat.size() - 1);
    }

    private static String snapshot(GameBoardBlockEntity b) {
        // Joins type, phase, turn, roll, winner, both piece arrays, the AI flag and the seats into
        // one string, so two entities compare with a single assertEquals.
        BoardGame g = b.getGame();
        return b.getGameType() + " " + g.phase() + " " + g.turn() + " " + g.lastRoll() + " " + g.winner() + " "
                + Arrays.toString(g.piecesOf(IVORY)) + Arrays.toString(g.piecesOf(LAPIS)) + " " + b.isVsAI() + " "
                + b.seatName(IVORY) + " " + b.seatUuid(IVORY) + " " + b.seatName(LAPIS);
    }

    @Test
    void startRegistersTheModAndTheTabListsBoardAndBeer() {
        assertSame(ModBlocks.GAME_BOARD, BuiltInRegistries.BLOCK.getValue(TwentySquares.id("game_board")));
        assertSame(ModItems.FINE_BEER, BuiltInRegistries.ITEM.getValue(TwentySquares.id("fine_beer")));
        assertSame(ModItems.GAME_BOARD, BuiltInRegistries.ITEM.getValue(TwentySquares.id("game_board")));
        assertSame(ModBlockEntities.GAME_BOARD, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(TwentySquares.id("game_board")));
        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(TwentySquares.id("twentysquares"));
        assertEquals("Twenty Squares", tab.getDisplayName().getString());
        assertEquals(List.of(ModItems.GAME_BOARD, ModItems.FINE_BEER), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void actionsCrossTheirCodecAndAreIgnoredFromOverTenBlocksOrWhenUnknown() {
        act(alice, ACTION_JOIN, 0);
        assertEquals("alice", board().seatName(IVORY));
        act(alice, 99, 0);
        // Eleven blocks along z from the board, so the join is dropped; at ten blocks the same
        // join is accepted.
        bob.setPos(0, 64, 11);
        act(bob, ACTION_JOIN, 0);
        assertNull(board().seatName(LAPIS));
        bob.setPos(0, 64, 10);
        act(bob, ACTION_JOIN, 0);
        assertEquals("bob", board().seatName(LAPIS));
    }

    @Test
    void usingTheBoardOpensItsScreenWhoseButtonsAndSquaresAct() throws IOException {
        host.run("use", "alice");
        assertInstanceOf(GameBoardScreen.class, alice.client.screen);
        assertNull(bob.client.screen);
        press(alice, "Join");
        assertEquals("alice", board().seatName(IVORY));
        position(IVORY, 2, NONE, NONE);
        host.run("click", "alice", "170", "74"); // a roll of 2 enters on square 1 of the path: row 0, column 2
        assertEquals(1, game().piecesOf(IVORY)[0]);
    }

    @Test
    void seatsFillIvoryThenLapisAndOnlyTheSeatedPlayerWhoseTurnItIsActs() {
        ServerPlayer carol = host.player("carol");
        act(alice, ACTION_JOIN, 0);
        act(bob, ACTION_JOIN, 0);
        act(carol, ACTION_JOIN, 0);
        // Seat announcements reach every seated player, so alice also sees bob's; carol, third to
        // join, gets the full-board reply.
        assertEquals(List.of("alice sits down as Ivory.", "bob sits down as Lapis."), alice.chat);
        assertEquals("The board is full.", last(carol.chat));
        act(bob, ACTION_START_AI, 0);
        assertFalse(board().isVsAI());
        // Bob, seated as Lapis, is refused because Ivory is to move, and carol is refused without
        // a seat; a lastRoll of -1 shows no dice were thrown.
        act(bob, ACTION_ROLL, 0);
        act(carol, ACTION_ROLL, 0);
        assertEquals("It is not your turn.", last(bob.chat));
        assertEquals("It is not your turn.", last(carol.chat));
        assertEquals(-1, game().lastRoll());
        act(bob, ACTION_LEAVE, 0);
        // Once a seat is free the roll is not refused; the dice are random, so the check also
        // allows a roll after which the turn passed to Lapis.
        act(carol, ACTION_ROLL, 0);
        assertTrue(game().lastRoll() >= 0 || game().turn() == LAPIS, "with a seat free anyone may roll");
    }

    @Test
    void whileTheSpiritsPlayNobodyJoinsAndLeavingEndsTheirMatch() {
        // Starting the spirits gives them the board, so bob's later join is refused.
        act(alice, ACTION_START_AI, 0);
        act(bob, ACTION_JOIN, 0);
        assertEquals("The spirits hold this board.", last(bob.chat));
        position(LAPIS, -1, NONE, NONE);
        act(alice, ACTION_ROLL, 0);
        assertEquals("It is not your turn.", last(alice.chat));
        act(alice, ACTION_LEAVE, 0);
        assertFalse(board().isVsAI());
        assertNull(board().seatName(IVORY));
    }

    @Test
    void theSpiritsMoveAfterThinkingAndRollOnTheirTurn() throws IOException {
        act(alice, ACTION_START_AI, 0);
        position(LAPIS, 2, NONE, NONE);
        // The spirits wait 25 ticks: after 24 the move is still pending, and the 25th tick plays
        // it.
        host.run("tick", "24");
        assertEquals(BoardGame.Phase.NEED_MOVE, game().phase());
        host.run("tick", "1");
        // A roll of 2 brings a Lapis piece from off the board onto path square 1, then the turn
        // passes to Ivory.
        assertEquals(1, Arrays.stream(game().piecesOf(LAPIS)).max().getAsInt());
        assertEquals(IVORY, game().turn());
        position(LAPIS, -1, NONE, NONE);
        // From a roll still to make, 25 ticks end either with a move awaited or, if the random
        // roll left no move, with the turn back at Ivory.
        host.run("tick", "25");
        assertTrue(game().phase() == BoardGame.Phase.NEED_MOVE || game().turn() == IVORY);
    }

    @Test
    void rosettesGiveTheirOmensToSeatedPlayersAndNoneToTheSpirits() throws IOException {
        act(alice, ACTION_JOIN, 0);
        act(bob, ACTION_JOIN, 0);
        // Every slot holds a full stack, so the Fine Beer omen cannot go into the inventory and is
        // dropped instead.
        for (int slot = 0; slot < alice.getInventory().getContainerSize(); slot++) {
            alice.getInventory().setItem(slot, new ItemStack(ModItems.GAME_BOARD, 64));
        }
        for (int from : new int[] {1, 5, 11}) { // ivory onto Fine Beer, the Lion, the Exalted
            // With the roll of 2 the Ivory piece lands on 3, 7 and 13 in turn.
            position(IVORY, 2, new int[] {from}, NONE);
            act(alice, ACTION_MOVE, 0);
        }
        for (int from : new int[] {1, 11}) { // lapis onto a Friend, the Herds
            position(LAPIS, 2, NONE, new int[] {from});
            act(bob, ACTION_MOVE, 0);
        }
        assertSame(ModItems.FINE_BEER, alice.dropped.get(0).getItem());
        assertNotNull(alice.getEffect(MobEffects.STRENGTH));
        assertNotNull(alice.getEffect(MobEffects.ABSORPTION));
        assertNotNull(bob.getEffect(MobEffects.LUCK));
        assertNotNull(bob.getEffect(MobEffects.SATURATION));
        assertEquals(32, bob.totalExperience);
        assertEquals("bob receives the omen of the Herds.", last(alice.chat));

        act(bob, ACTION_LEAVE, 0);
        act(alice, ACTION_START_AI, 0);
        // The six Lapis pieces on 14 are already borne off, so only the piece on 11 can move, and
        // the 2 takes it to 13.
        position(LAPIS, 2, NONE, new int[] {11, 14, 14, 14, 14, 14, 14});
        host.run("tick", "25");
        assertEquals(13, game().piecesOf(LAPIS)[0]);
        // The last chat line is still the spirits' arrival, so their landing on the Herds sent no
        // omen message.
        assertEquals("The spirits arrive to play.", last(alice.chat));
    }

    @Test
    void flipAndResetStartAFreshMatchAndKeepTheSeats() {
        act(alice, ACTION_JOIN, 0);
        position(IVORY, 2, new int[] {5}, NONE);
        act(bob, ACTION_FLIP, 0);
        act(bob, ACTION_RESET, 0);
        assertEquals(5, game().piecesOf(IVORY)[0]);
        act(alice, ACTION_FLIP, 0);
        assertEquals(GameType.SENET, game().type());
        assertArrayEquals(new int[] {0, 2, 4, 6, 8}, game().piecesOf(IVORY));
        assertEquals("The board is flipped to Senet.", last(alice.chat));
        act(alice, ACTION_RESET, 0);
        assertEquals(GameType.SENET, game().type());
        act(alice, ACTION_FLIP, 0);
        assertEquals(GameType.UR, game().type());
        // Flipping back starts a fresh Ur match with Ivory off the board, while alice keeps her
        // seat.
        assertEquals(-1, game().piecesOf(IVORY)[0]);
        assertEquals("alice", board().seatName(IVORY));
    }

    @Test
    void capturesAndTheWinGiveSoundsParticlesAndChat() {
        act(alice, ACTION_JOIN, 0);
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The host prints sounds, particles and chat to standard output, so it is captured here
        // and restored in finally even if a step throws.
        System.setOut(new PrintStream(out, true));
        try {
            position(IVORY, 2, new int[] {4}, new int[] {6});
            act(alice, ACTION_MOVE, 0);
            // 12 plus 2 bears the last piece off exactly with the other six already home, which
            // wins the match.
            position(IVORY, 2, new int[] {12, 14, 14, 14, 14, 14, 14}, NONE);
            act(alice, ACTION_MOVE, 0);
        } finally {
            System.setOut(console);
        }
        for (String line : List.of("sound minecraft:block.anvil.land", "particles minecraft:large_smoke",
                "sound minecraft:ui.toast.challenge_complete", "particles minecraft:totem_of_undying", "[bob] alice wins the match!")) {
            assertTrue(out.toString().contains(line), line);
        }
    }

    @Test
    void aReloadRestoresTheMatchAndEachClientFollowsTheServer() throws IOException {
        act(alice, ACTION_START_AI, 0);
        act(alice, ACTION_FLIP, 0);
        // A finished Senet state with Lapis as winner and five pieces a side, so the snapshot
        // covers a non-default type, phase and winner.
        game().restore(LAPIS, LAPIS, 3, BoardGame.Phase.GAME_OVER, new int[][] {{1, 3, 30, 7, 9}, {30, 30, 30, 30, 30}});
        String before = snapshot(board());
        host.run("reload");
        assertEquals(before, snapshot(board()));
        assertEquals(before, snapshot((GameBoardBlockEntity) bob.client.level.getBlockEntity(Host.BOARD)));
        act(alice, ACTION_LEAVE, 0);
        assertEquals(snapshot(board()), snapshot((GameBoardBlockEntity) alice.client.level.getBlockEntity(Host.BOARD)));
    }

    @Test
    void theRendererSubmitsOneBlockPerPieceAtItsSquare() {
        position(IVORY, 2, new int[] {-1, 14}, new int[] {4});
        act(alice, ACTION_MOVE, 0);
        List<SubmitNodeCollector.SubmittedBlock> blocks = host.look(alice).blocks;
        // Off-board and borne-off pieces are not drawn, leaving one block for Ivory and one for
        // Lapis.
        assertEquals(2, blocks.size());
        // Each piece sits at x = (column + 0.2) / 8, so column 2 gives 0.275 and column 0 gives
        // 0.025.
        assertSame(Blocks.BONE_BLOCK, blocks.get(0).state().getBlock());
        assertEquals((2 + 0.2) / 8, blocks.get(0).pose().x(), 1e-6); // square 2: row 0, column 2
        // z rises by 1/8 per row: row 0 gives 0.5 - 1.3/8 = 0.3375 and row 1 gives 0.4625.
        assertEquals(0.5 - 1.3 / 8, blocks.get(0).pose().z(), 1e-6);
        assertSame(Blocks.LAPIS_BLOCK, blocks.get(1).state().getBlock());
        assertEquals(0.2 / 8, blocks.get(1).pose().x(), 1e-6); // square 6: row 1, column 0
        assertEquals(0.5 - 0.3 / 8, blocks.get(1).pose().z(), 1e-6);
    }

    @Test
    void fineBeerGivesItsEffectsAndACooldownAndIsUsedUpOutsideCreative() throws IOException {
        host.run("give", "alice", "twentysquares:fine_beer");
        ItemStack beers = alice.getItemInHand(InteractionHand.MAIN_HAND);
        // The given stack holds one beer; growing it to two lets the test see exactly one used up.
        beers.grow(1);
        host.run("drink", "alice");
        assertEquals(1, alice.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertEquals(200, alice.getEffect(MobEffects.REGENERATION).getDuration());
        assertNotNull(alice.getEffect(MobEffects.SATURATION));
        assertNotNull(alice.getEffect(MobEffects.NAUSEA));
        assertEquals(1, beers.getCount());
        assertTrue(alice.getCooldowns().isOnCooldown(beers));
        host.run("tick", "120");
        assertFalse(alice.getCooldowns().isOnCooldown(beers));
        alice.getAbilities().instabuild = true;
        host.run("drink", "alice");
        assertEquals(1, beers.getCount());
    }
}
