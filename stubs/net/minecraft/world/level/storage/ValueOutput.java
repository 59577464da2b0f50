// Stand-in for Minecraft's ValueOutput, not the real one.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putInt(String key, int value);

    void putIntArray(String key, int[] value);

    void putBoolean(String key, boolean value);

    void putString(String key, String value);
}
