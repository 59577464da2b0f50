package com.taldatro.twentysquares.game;

import java.util.Random;

/**
 * Senet: a 30-square path laid out in rows of ten.  Each player has 5 pieces,
 * starting interleaved on the first ten squares.
 *
 * <p>Four two-sided sticks are thrown; the count of light sides is the roll,
 * with none light counting as 5.  Rolls of 1, 4 and 5 grant another throw.
 * A piece with a friendly piece beside it cannot be captured, and squares
 * from the House of Happiness (25) on are safe.  Landing on the House of
 * Water (26) sends a piece back to the House of Rebirth (14), or the nearest
 * empty square before it.</p>
 */
public class SenetGame extends BoardGame {
    /**
     * The path and the board are the same 30 squares.
     */
    private static final int SQUARES = 30;
    private static final int PIECES = 5;

    public static final int HOUSE_OF_HAPPINESS = 25;
    public static final int HOUSE_OF_WATER = 26;
    public static final int HOUSE_OF_REBIRTH = 14;

    public SenetGame(Random random) {
        super(random);
    }

    /** Starting arrangement: ivory on the even squares 0/2/4/6/8, lapis on the odd squares 1/3/5/7/9. */
    @Override
    protected void resetPieces() {
        for (int i = 0; i < PIECES; i++) {
            // Every neighbour of a starting piece belongs to the other side, so no line is
            // defended at the start.
            pieces[PlayerColor.IVORY.ordinal()][i] = i * 2;
            pieces[PlayerColor.LAPIS.ordinal()][i] = i * 2 + 1;
        }
    }

    @Override
    public GameType type() {
        return GameType.SENET;
    }

    @Override
    public int pathLength() {
        return SQUARES;
    }

    @Override
    public int pieceCount() {
        return PIECES;
    }

    @Override
    public int boardSquareCount() {
        return SQUARES;
    }

    @Override
    public int toBoardSquare(PlayerColor player, int pathIndex) {
        return pathIndex; // Senet's path is the board
    }

    @Override
    public boolean isRosette(PlayerColor player, int pathIndex) {
        return false;
    }

    @Override
    public boolean isCapturable(PlayerColor player, int pathIndex) {
        // The borne-off index 30 also falls here.
        if (pathIndex >= HOUSE_OF_HAPPINESS) {
            return false; // the houses are safe
        }
        int me = player.ordinal();
        for (int i = 0; i < PIECES; i++) {
            int pos = pieces[me][i];
            if (pos == pathIndex - 1 || pos == pathIndex + 1) {
                return false; // an adjacent piece makes a defended line
            }
        }
        return true;
    }

    @Override
    public Omen omenAt(PlayerColor player, int pathIndex) {
        return null;
    }

    @Override
    protected int rollDice() {
        // four bow sticks: 1/16 → 4, 4/16 → 3, 6/16 → 2, 4/16 → 1, 1/16 → 5
        int light = 0;
        for (int i = 0; i < 4; i++) {
            light += random.nextInt(2);
        }
        // Rolls range from 1 to 5 and never 0, so a Senet throw is never empty by value.
        return light == 0 ? 5 : light;
    }

    @Override
    protected boolean grantsExtraThrow(int roll) {
        return roll == 1 || roll == 4 || roll == 5;
    }

    /** Senet captures by swapping: the capturer takes the victim's place. */
    @Override
    protected void resolveCapture(PlayerColor mover, Occupant victim, int from) {
        // The victim takes the mover's old square; the mover then lands on the victim's square.
        pieces[victim.player().ordinal()][victim.piece()] = from;
    }

    /** A piece landing on the House of Water drowns and returns to rebirth. */
    @Override
    protected void afterLanding(PlayerColor player, int piece) {
        int me = player.ordinal();
        if (pieces[me][piece] == HOUSE_OF_WATER) {
            int target = HOUSE_OF_REBIRTH;
            // Walks back from 14 to the nearest empty square, stopping at 0.
            while (target > 0 && occupantOf(target) != null) {
                target--;
            }
            // If squares 14 down to 0 are all taken, the piece stays on 26 and no WATER event is
            // sent.
            if (occupantOf(target) == null) {
                pieces[me][piece] = target;
                emit(GameEvent.water(player, target));
            }
        }
    }

    /** Serpentine layout in rows of ten: rows 0 and 2 run left to right, row 1 right to left. */
    public static int rowOf(int square) {
        return square / 10;
    }

    public static int colOf(int square) {
        // Example: square 12 is row 1, column 7; square 25 is row 2, column 5.
        int row = square / 10;
        int col = square % 10;
        return row == 1 ? 9 - col : col;
    }
}
