package com.taldatro.twentysquares.game;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Rule engine shared by both board games: throws, movement, captures and
 * rosettes all come from here.
 *
 * <p>A piece's position is {@link #OFF_BOARD} (not yet entered), a path index
 * in {@code [0, pathLength)}, or {@code pathLength} once borne off.  Pieces
 * always move forward along their path, so arriving exactly on
 * {@code pathLength} bears the piece off the board.</p>
 */
public abstract class BoardGame {
    /**
     * Marks a piece not yet entered. Entering uses a target of roll - 1, so a roll of 1 lands on
     * path index 0.
     */
    public static final int OFF_BOARD = -1;

    public enum Phase { NEED_ROLL, NEED_MOVE, GAME_OVER }

    /** A move the {@linkplain #legalMoves() current roll} makes possible. */
    public record Move(int piece, int from, int to, boolean capture, boolean bearOff, boolean rosette) {

        /** Board square of the target, {@link #OFF_BOARD} for bearing off. */
        public int targetSquare(BoardGame game, PlayerColor mover) {
            return bearOff ? OFF_BOARD : game.toBoardSquare(mover, to);
        }
    }

    protected final Random random;
    /**
     * Indexed as pieces[player ordinal][piece] and holding path indices, not board squares.
     */
    protected final int[][] pieces;

    protected PlayerColor turn = PlayerColor.IVORY;
    protected PlayerColor winner = null;
    /**
     * -1 means no throw is pending, and legalMoves() then returns nothing.
     */
    protected int lastRoll = -1;
    protected Phase phase = Phase.NEED_ROLL;

    private final List<GameEvent> pendingEvents = new ArrayList<>();

    protected BoardGame(Random random) {
        this.random = random;
        // pieceCount() and resetPieces() run before the subclass constructor body, so overrides
        // may rely only on constants, as both games here do.
        this.pieces = new int[2][pieceCount()];
        resetPieces();
    }

    // ---- per-game geometry and rules ----

    public abstract GameType type();

    public abstract int pathLength();

    public abstract int pieceCount();

    /** 20 for Ur, 30 for Senet. */
    public abstract int boardSquareCount();

    /** Board square a path index lands on. */
    public abstract int toBoardSquare(PlayerColor player, int pathIndex);

    public abstract boolean isRosette(PlayerColor player, int pathIndex);

    public abstract boolean isCapturable(PlayerColor player, int pathIndex);

    /** Omen granted by stopping here, or null.  Only Ur has omens. */
    public abstract Omen omenAt(PlayerColor player, int pathIndex);

    protected abstract int rollDice();

    /** A roll that grants another throw on top of a normal move. */
    protected abstract boolean grantsExtraThrow(int roll);

    /** Called after a piece settles on a square.  Senet uses this to send a piece landing on the House of Water back to rebirth. */
    protected void afterLanding(PlayerColor player, int piece) {
    }

    /** Reset the pieces to their starting arrangement.  Subclasses with a non-empty starting position override this. */
    protected void resetPieces() {
        for (int p = 0; p < 2; p++) {
            for (int i = 0; i < pieceCount(); i++) {
                pieces[p][i] = OFF_BOARD;
            }
        }
    }

    // ---- play ----

    /** The thrown-sticks / cast roll.  Emits {@code ROLLED} and {@code TURN_PASSED} if no move follows. */
    public int roll() {
        if (phase != Phase.NEED_ROLL || winner != null) {
            throw new IllegalStateException("Cannot roll now (phase=" + phase + ", winner=" + winner + ")");
        }
        lastRoll = rollDice();
        emit(GameEvent.rolled(turn, lastRoll));
        List<Move> moves = legalMoves();
        if (moves.isEmpty()) {
            // Kept before passTurn(), which resets lastRoll to -1.
            int value = lastRoll;
            emit(GameEvent.turnPassed(turn, value));
            passTurn();
            return value;
        }
        phase = Phase.NEED_MOVE;
        return lastRoll;
    }

    /** Moves available for the last roll.  Empty before a roll or once the game is won. */
    public List<Move> legalMoves() {
        List<Move> out = new ArrayList<>();
        // An Ur roll of 0 also lands here, so roll() passes the turn straight away.
        if (lastRoll <= 0 || winner != null) {
            return out;
        }
        int me = turn.ordinal();
        for (int i = 0; i < pieceCount(); i++) {
            int from = pieces[me][i];
            if (from >= pathLength()) {
                continue; // already off the board
            }
            int to = from == OFF_BOARD ? lastRoll - 1 : from + lastRoll;
            // Ur example: a piece on index 12 with a roll of 2 reaches 14 and bears off, but a
            // roll of 3 gives 15 and is skipped.
            if (to > pathLength()) {
                continue; // past the end: a piece may only bear off with an exact count
            }
            if (to == pathLength()) {
                out.add(new Move(i, from, to, false, true, false));
                continue;
            }
            int square = toBoardSquare(turn, to);
            // Squares are shared between players. A square held by the mover's own piece adds no
            // move, so it blocks.
            Occupant occ = occupantOf(square);
            if (occ == null) {
                out.add(new Move(i, from, to, false, false, isRosette(turn, to)));
            } else if (occ.player() != turn && isCapturable(occ.player(), occ.pathIndex())) {
                out.add(new Move(i, from, to, true, false, false));
            }
        }
        return out;
    }

    /** Make the move this piece is currently allowed: {@link IllegalArgumentException} otherwise. */
    public void applyMove(int pieceIndex) {
        if (phase != Phase.NEED_MOVE) {
            throw new IllegalStateException("No move expected (phase=" + phase + ")");
        }
        Move chosen = null;
        // legalMoves() yields at most one move per piece, so the first match is the only one.
        for (Move m : legalMoves()) {
            if (m.piece() == pieceIndex) {
                chosen = m;
                break;
            }
        }
        if (chosen == null) {
            throw new IllegalArgumentException("Illegal move for piece " + pieceIndex);
        }
        int me = turn.ordinal();

        // The capture is resolved before the mover's position is written. Otherwise occupantOf()
        // could find the mover itself on the square, and Senet's swap needs the old square.
        if (chosen.capture()) {
            int square = toBoardSquare(turn, chosen.to());
            Occupant victim = occupantOf(square);
            if (victim != null && victim.player() != turn) {
                resolveCapture(turn, victim, chosen.from());
                emit(GameEvent.captured(victim.player(), victim.piece(), square));
            }
        }
        pieces[me][chosen.piece()] = chosen.to();
        if (chosen.bearOff()) {
            emit(GameEvent.borneOff(turn, chosen.piece()));
        } else {
            emit(GameEvent.moved(turn, chosen.piece(), chosen.to()));
            // afterLanding() may move the piece (Senet's water), so the checks below read the
            // stored position rather than chosen.to().
            afterLanding(turn, chosen.piece());
            if (isRosette(turn, pieces[me][chosen.piece()])) {
                emit(GameEvent.rosette(turn, toBoardSquare(turn, pieces[me][chosen.piece()])));
                Omen omen = omenAt(turn, pieces[me][chosen.piece()]);
                if (omen != null) {
                    emit(GameEvent.omen(turn, omen, toBoardSquare(turn, pieces[me][chosen.piece()])));
                }
            }
        }

        // The win is checked before any extra throw, so a winning move never grants another roll.
        boolean allOff = true;
        for (int i = 0; i < pieceCount(); i++) {
            if (pieces[me][i] < pathLength()) {
                allOff = false;
                break;
            }
        }
        if (allOff) {
            winner = turn;
            phase = Phase.GAME_OVER;
            emit(GameEvent.won(turn));
            return;
        }
        // chosen.rosette() was fixed when the move was listed, before afterLanding() ran.
        if (chosen.rosette() || grantsExtraThrow(lastRoll)) {
            phase = Phase.NEED_ROLL;
        } else {
            passTurn();
        }
    }

    /** Default capture: the victim is knocked off the board.  Senet overrides this to swap with the mover's old square. */
    protected void resolveCapture(PlayerColor mover, Occupant victim, int from) {
        pieces[victim.player().ordinal()][victim.piece()] = OFF_BOARD;
    }

    protected void passTurn() {
        turn = turn.opponent();
        // Clearing the roll makes legalMoves() empty until the next player throws.
        lastRoll = -1;
        phase = Phase.NEED_ROLL;
    }

    public record Occupant(PlayerColor player, int piece, int pathIndex) {
    }

    public Occupant occupantOf(int boardSquare) {
        for (int p = 0; p < 2; p++) {
            PlayerColor pc = PlayerColor.byIndex(p);
            for (int i = 0; i < pieceCount(); i++) {
                int pos = pieces[p][i];
                // Only positions in [0, pathLength) occupy a square. Ivory is searched first and
                // the first match is returned.
                if (pos >= 0 && pos < pathLength() && toBoardSquare(pc, pos) == boardSquare) {
                    return new Occupant(pc, i, pos);
                }
            }
        }
        return null;
    }

    /** Copy of a player's piece positions. */
    public int[] piecesOf(PlayerColor player) {
        // The caller gets a clone, so changing it never alters the game.
        return pieces[player.ordinal()].clone();
    }

    /** Set a piece's position directly. */
    public void forcePiece(PlayerColor player, int piece, int pathIndex) {
        // No range check, no events, and phase and turn are left as they are.
        pieces[player.ordinal()][piece] = pathIndex;
    }

    protected void emit(GameEvent e) {
        pendingEvents.add(e);
    }

    /** All events produced since the last drain, in order. */
    public List<GameEvent> drainEvents() {
        // Copied before clearing, so the returned list is unaffected by later events.
        List<GameEvent> out = new ArrayList<>(pendingEvents);
        pendingEvents.clear();
        return out;
    }

    public PlayerColor turn() {
        return turn;
    }

    public PlayerColor winner() {
        return winner;
    }

    public int lastRoll() {
        return lastRoll;
    }

    public Phase phase() {
        return phase;
    }

    /** Restore a saved state over a freshly constructed game (no events emitted). */
    public void restore(PlayerColor turn, PlayerColor winner, int lastRoll, Phase phase, int[][] state) {
        this.turn = turn;
        this.winner = winner;
        this.lastRoll = lastRoll;
        this.phase = phase;
        for (int p = 0; p < 2; p++) {
            System.arraycopy(state[p], 0, pieces[p], 0, pieceCount());
        }
    }
}
