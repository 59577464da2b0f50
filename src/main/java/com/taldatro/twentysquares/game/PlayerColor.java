/*
 * Two sides; ordinals 0 and 1 index the pieces array.
 */
package com.taldatro.twentysquares.game;

/** The two sides. */
public enum PlayerColor {
    IVORY,
    LAPIS;

    public PlayerColor opponent() {
        return this == IVORY ? LAPIS : IVORY;
    }

    /**
     * Any index other than 0 gives LAPIS.
     */
    public static PlayerColor byIndex(int i) {
        return i == 0 ? IVORY : LAPIS;
    }
}
