/*
 * Unit tests of the Ur and Senet rules, run on UrGame and SenetGame directly with no host. Dice
 * come from a Random: dice() pins every throw, while games seeded with Random(1) start from a
 * position forced by at(). Each test applies moves and checks turns, squares, legal moves, drained
 * events or the move GameAI picks.
 */
package com.taldatro.twentysquares.game;

import static com.taldatro.twentysquares.game.PlayerColor.IVORY;
import static com.taldatro.twentysquares.game.PlayerColor.LAPIS;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class BoardGameTest {

    private static final int[] NONE = {};

    /**
     * Every nextInt answers side whatever the bound, so four Ur dice at 1 sum to 4 and at 0 to 0.
     */
    private static Random dice(int side) {
        return new Random() {
            @Override
            public int nextInt(int bound) { return side; }
        };
    }

    private static UrGame ur(PlayerColor turn, int roll, int[] ivory, int[] lapis) {
        return at(new UrGame(new Random(1)), turn, roll, ivory, lapis);
    }

    private static SenetGame senet(int roll, int[] ivory, int[] lapis) {
        return at(new SenetGame(new Random(1)), IVORY, roll, ivory, lapis);
    }

    /** Pieces not listed wait off the board. */
    private static <G extends BoardGame> G at(G game, PlayerColor turn, int roll, int[] ivory, int[] lapis) {
        int[][] pieces = {Arrays.copyOf(ivory, game.pieceCount()), Arrays.copyOf(lapis, game.pieceCount())};
        // Fills each side's unlisted pieces with OFF_BOARD up to the game's piece count, so Ur
        // ivory {12} becomes {12} and six OFF_BOARD entries.
        for (int p = 0; p < 2; p++) Arrays.fill(pieces[p], (p == 0 ? ivory : lapis).length, game.pieceCount(), BoardGame.OFF_BOARD);
        // A positive roll awaits a move; otherwise the side must roll first.
        game.restore(turn, null, roll, roll > 0 ? BoardGame.Phase.NEED_MOVE : BoardGame.Phase.NEED_ROLL, pieces);
        return game;
    }

    private static boolean firstPieceCanMove(BoardGame game) {
        return game.legalMoves().stream().anyMatch(m -> m.piece() == 0);
    }

    private static List<GameEvent.Type> events(BoardGame game) {
        // Draining empties the queue, so each call sees only events since the previous one.
        return game.drainEvents().stream().map(GameEvent::type).toList();
    }

    @Test
    void urRollsFourBinaryDiceAndARollWithNoMovePasses() {
        assertEquals(4, new UrGame(dice(1)).roll());
        UrGame zero = new UrGame(dice(0));
        assertEquals(0, zero.roll());
        assertEquals(LAPIS, zero.turn());
        // A zero leaves nothing to move, so the turn passes at once.
        assertEquals(List.of(GameEvent.Type.ROLLED, GameEvent.Type.TURN_PASSED), events(zero));
        UrGame overshoot = at(new UrGame(dice(1)), IVORY, -1, new int[] {12, 14, 14, 14, 14, 14, 14}, NONE);
        overshoot.roll();
        assertEquals(LAPIS, overshoot.turn(), "a 4 from path 12 overshoots: bearing off needs the exact count");
    }

    @Test
    void urEntersMovesAndCapturesOnlyOnTheSharedRowOutsideTheCentralRosette() {
        UrGame enter = ur(IVORY, 2, NONE, NONE);
        // Off the board with a 2, the piece enters on path square 1.
        enter.applyMove(0);
        assertEquals(1, enter.piecesOf(IVORY)[0]);
        assertEquals(LAPIS, enter.turn());

        // 4 plus 2 reaches the lone Lapis piece on 6.
        UrGame capture = ur(IVORY, 2, new int[] {4}, new int[] {6});
        assertTrue(capture.legalMoves().get(0).capture());
        capture.applyMove(0);
        assertEquals(BoardGame.OFF_BOARD, capture.piecesOf(LAPIS)[0]);
        assertTrue(events(capture).contains(GameEvent.Type.CAPTURED));

        // 4 plus 3 reaches 7, held by Lapis.
        assertFalse(firstPieceCanMove(ur(IVORY, 3, new int[] {4}, new int[] {7})), "the central rosette protects");
        assertFalse(firstPieceCanMove(ur(IVORY, 2, new int[] {4, 6}, NONE)), "not onto its own side");
    }

    @Test
    void urRosetteGivesAnotherThrowAndExactBearingOffWins() {
        UrGame rosette = ur(IVORY, 4, NONE, NONE);
        // A 4 enters onto path square 3, a rosette, so Ivory rolls again; the events come as
        // moved, rosette, omen in that order.
        rosette.applyMove(0);
        assertEquals(IVORY, rosette.turn());
        assertEquals(BoardGame.Phase.NEED_ROLL, rosette.phase());
        assertEquals(List.of(GameEvent.Type.MOVED, GameEvent.Type.ROSETTE, GameEvent.Type.OMEN), events(rosette));

        // 12 plus 2 is exactly 14, and the other six pieces are already borne off.
        UrGame last = ur(IVORY, 2, new int[] {12, 14, 14, 14, 14, 14, 14}, NONE);
        assertTrue(last.legalMoves().get(0).bearOff());
        last.applyMove(0);
        assertEquals(IVORY, last.winner());
        assertEquals(BoardGame.Phase.GAME_OVER, last.phase());
        assertTrue(last.legalMoves().isEmpty());
    }

    @Test
    void senetSticksCountLightSidesWithNoneAsFiveAndOneFourFiveThrowAgain() {
        assertEquals(5, new SenetGame(dice(0)).roll());
        assertEquals(4, new SenetGame(dice(1)).roll());
        for (int roll = 1; roll <= 5; roll++) {
            // Lapis sits on 0, behind Ivory; the turn stays with Ivory after 1, 4 or 5 and passes
            // after 2 or 3.
            SenetGame game = senet(roll, new int[] {10}, new int[] {0});
            game.applyMove(0);
            assertEquals(roll == 1 || roll >= 4 ? IVORY : LAPIS, game.turn(), "after a " + roll);
        }
    }

    @Test
    void senetCapturesBySwappingExceptADefendedPairOrTheHouses() {
        // 10 plus 2 lands on a lone Lapis piece, so the two trade squares.
        SenetGame swap = senet(2, new int[] {10}, new int[] {12});
        swap.applyMove(0);
        assertEquals(12, swap.piecesOf(IVORY)[0]);
        assertEquals(10, swap.piecesOf(LAPIS)[0]);
        assertFalse(firstPieceCanMove(senet(2, new int[] {10}, new int[] {12, 13})), "a defended pair");
        assertFalse(firstPieceCanMove(senet(2, new int[] {23}, new int[] {25})), "a house");
    }

    @Test
    void senetHouseOfWaterSendsThePieceToRebirthOrTheNearestFreeSquareBefore() {
        SenetGame water = senet(2, new int[] {24}, new int[] {0});
        water.applyMove(0);
        assertEquals(SenetGame.HOUSE_OF_REBIRTH, water.piecesOf(IVORY)[0]);
        assertTrue(events(water).contains(GameEvent.Type.WATER));
        // With 14 and 13 held by Lapis, the water sends the piece back to 12.
        SenetGame taken = senet(2, new int[] {24}, new int[] {14, 13});
        taken.applyMove(0);
        assertEquals(12, taken.piecesOf(IVORY)[0]);
    }

    @Test
    void aiTakesABearingOffOrACaptureOverAPlainMove() {
        // Piece 0 bears off from 12 with the 2 and is chosen over piece 1 moving from 0 to 2.
        UrGame bearOff = ur(IVORY, 2, new int[] {12, 0}, NONE);
        assertEquals(0, GameAI.chooseMove(bearOff, IVORY, new Random(1)).piece());
        // Piece 1 captures from 4 onto 6 and is chosen over piece 0 moving from 0 to 2.
        UrGame capture = ur(IVORY, 2, new int[] {0, 4}, new int[] {6});
        assertEquals(1, GameAI.chooseMove(capture, IVORY, new Random(1)).piece());
        // With no roll made there is no legal move, so no move is chosen.
        assertNull(GameAI.chooseMove(ur(IVORY, -1, NONE, NONE), IVORY, new Random(1)));
    }
}
