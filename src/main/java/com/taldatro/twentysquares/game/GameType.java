package com.taldatro.twentysquares.game;

/** Which rule set is being played. */
public enum GameType {
    UR,
    SENET;

    /**
     * Toggles between the two rule sets.
     */
    public GameType next() {
        return this == UR ? SENET : UR;
    }
}
