package com.taldatro.twentysquares.game;

import java.util.Random;

/**
 * The Royal Game of Ur: a board of 20 squares in three rows.  Each player
 * has 7 pieces and a 14-square path; the middle row is shared by both
 * players, and path index 14 means the piece has been borne off.
 *
 * <p>Four binary dice are thrown; each counts 0 or 1.  Landing on a rosette
 * (path index 3, 7 or 13) grants another throw.  Only the shared middle row
 * is contested, and its central rosette protects the piece on it.</p>
 */
public class UrGame extends BoardGame {
    // Row and column of each board square.
    // @formatter:off
    private static final int[] ROW = {
            0, 0, 0, 0, 0, 0,
            1, 1, 1, 1, 1, 1, 1, 1,
            2, 2, 2, 2, 2, 2
    };
    /**
     * Squares 0..5 form the top row, 6..13 the middle and 14..19 the bottom. Columns 4 and 5 exist
     * only in the middle row.
     */
    private static final int[] COL = {
            0, 1, 2, 3, 6, 7,
            0, 1, 2, 3, 4, 5, 6, 7,
            0, 1, 2, 3, 6, 7
    };
    // @formatter:on

    /** Board square each path index maps to, per player.  Index {@code path.length} means "off the board". */
    private static final int[] IVORY_PATH = {3, 2, 1, 0, 6, 7, 8, 9, 10, 11, 12, 13, 5, 4};
    /**
     * Both paths agree on indices 4..11 (squares 6..13). This is the shared row where captures
     * happen.
     */
    private static final int[] LAPIS_PATH = {17, 16, 15, 14, 6, 7, 8, 9, 10, 11, 12, 13, 19, 18};

    private static final int PATH_LENGTH = 14;
    private static final int PIECES = 7;

    /**
     * These are the squares of path indices 3 and 13 for each side, plus the shared index 7
     * (square 9).
     */
    private static final int[] ROSETTE_SQUARES = {0, 4, 9, 14, 18};

    /**
     * Indexed by board square. Only the five rosette squares hold an omen.
     */
    private static final Omen[] SQUARE_OMENS = new Omen[20];
    static {
        SQUARE_OMENS[0] = Omen.FINE_BEER;
        SQUARE_OMENS[4] = Omen.EXALTED;
        SQUARE_OMENS[9] = Omen.LION;
        SQUARE_OMENS[14] = Omen.FRIEND;
        SQUARE_OMENS[18] = Omen.HERDS;
    }

    public UrGame(Random random) {
        super(random);
    }

    @Override
    public GameType type() {
        return GameType.UR;
    }

    @Override
    public int pathLength() {
        return PATH_LENGTH;
    }

    @Override
    public int pieceCount() {
        return PIECES;
    }

    @Override
    public int boardSquareCount() {
        return 20;
    }

    @Override
    public int toBoardSquare(PlayerColor player, int pathIndex) {
        // pathIndex must be 0..13. The borne-off index 14 is outside both arrays, which is why
        // Move.targetSquare checks bearOff first.
        return player == PlayerColor.IVORY ? IVORY_PATH[pathIndex] : LAPIS_PATH[pathIndex];
    }

    @Override
    public boolean isRosette(PlayerColor player, int pathIndex) {
        // The rosettes are at the same indices for both players.
        return pathIndex == 3 || pathIndex == 7 || pathIndex == 13;
    }

    @Override
    public boolean isCapturable(PlayerColor player, int pathIndex) {
        // Only pieces on the shared middle path (indices 4..11) can be
        // captured, and the rosette index on it protects.
        return pathIndex >= 4 && pathIndex <= 11 && pathIndex != 7;
    }

    @Override
    public Omen omenAt(PlayerColor player, int pathIndex) {
        // applyMove asks only on rosettes, and every rosette square has an omen.
        return SQUARE_OMENS[toBoardSquare(player, pathIndex)];
    }

    @Override
    protected int rollDice() {
        int total = 0;
        for (int i = 0; i < 4; i++) {
            total += random.nextInt(2);
        }
        // The range is 0..4 with odds 1, 4, 6, 4 and 1 in 16. A 0 gives no move, so the turn
        // passes.
        return total;
    }

    @Override
    protected boolean grantsExtraThrow(int roll) {
        // In Ur, extra throws come only from rosettes, through Move.rosette.
        return false;
    }

    public static int rowOf(int square) {
        return ROW[square];
    }

    public static int colOf(int square) {
        return COL[square];
    }

    public static boolean isRosetteSquare(int square) {
        for (int r : ROSETTE_SQUARES) {
            if (r == square) {
                return true;
            }
        }
        return false;
    }


}
