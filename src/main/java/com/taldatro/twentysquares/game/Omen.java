/*
 * Omens UrGame assigns to rosette squares, each with a translation key for display text.
 */
package com.taldatro.twentysquares.game;

/**
 * Omens granted by landing on rosette squares in Ur.
 */
public enum Omen {
    LION("omen.twentysquares.lion"),
    FINE_BEER("omen.twentysquares.fine_beer"),
    FRIEND("omen.twentysquares.friend"),
    EXALTED("omen.twentysquares.exalted"),
    HERDS("omen.twentysquares.herds");

    private final String translationKey;

    Omen(String translationKey) {
        this.translationKey = translationKey;
    }

    public String translationKey() {
        return translationKey;
    }

    /**
     * The index follows declaration order; outside 0..4 the array access throws.
     */
    public static Omen byIndex(int i) {
        return values()[i];
    }
}
