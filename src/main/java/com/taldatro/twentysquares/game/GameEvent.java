/*
 * Records what the rule engine reports: BoardGame queues one event through emit for each roll,
 * move, capture and so on, and hands them back in order from drainEvents. Each factory fixes which
 * of a and b holds the payload; unused ints stay 0 and omen is null except on OMEN.
 */
package com.taldatro.twentysquares.game;

/**
 * Everything that happens during a turn, reported in order.  The meaning of
 * {@code a} and {@code b} depends on the event type (roll, piece, square).
 */
public record GameEvent(Type type, PlayerColor player, int a, int b, Omen omen) {
    public enum Type {
        ROLLED,
        MOVED,
        BORNE_OFF,
        CAPTURED,
        ROSETTE,
        OMEN,
        WATER,
        TURN_PASSED,
        WON
    }

    public static GameEvent rolled(PlayerColor p, int value) {
        return new GameEvent(Type.ROLLED, p, value, 0, null);
    }

    /**
     * b is the path index the piece reached, not a board square; in Ur the two differ.
     */
    public static GameEvent moved(PlayerColor p, int piece, int to) {
        return new GameEvent(Type.MOVED, p, piece, to, null);
    }

    public static GameEvent borneOff(PlayerColor p, int piece) {
        return new GameEvent(Type.BORNE_OFF, p, piece, 0, null);
    }

    /**
     * player is the side that lost the piece, not the mover, and square is a board square.
     */
    public static GameEvent captured(PlayerColor victim, int piece, int square) {
        return new GameEvent(Type.CAPTURED, victim, piece, square, null);
    }

    public static GameEvent rosette(PlayerColor p, int square) {
        return new GameEvent(Type.ROSETTE, p, 0, square, null);
    }

    public static GameEvent omen(PlayerColor p, Omen omen, int square) {
        return new GameEvent(Type.OMEN, p, 0, square, omen);
    }

    public static GameEvent water(PlayerColor p, int newSquare) {
        return new GameEvent(Type.WATER, p, 0, newSquare, null);
    }

    public static GameEvent turnPassed(PlayerColor p, int roll) {
        return new GameEvent(Type.TURN_PASSED, p, roll, 0, null);
    }

    public static GameEvent won(PlayerColor winner) {
        return new GameEvent(Type.WON, winner, 0, 0, null);
    }
}
