// Stand-in for Minecraft's CompoundTag, not the real one.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.level.storage.*;

public class CompoundTag implements ValueInput, ValueOutput {
    private final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }

    public void putIntArray(String key, int[] value) { values.put(key, value.clone()); }

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, value); }

    /**
     * Only values stored by putInt are read here; the game also converts other numeric tags.
     */
    public int getIntOr(String key, int fallback) { return values.get(key) instanceof Integer v ? v : fallback; }

    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean v ? v : fallback; }

    public String getStringOr(String key, String fallback) { return values.get(key) instanceof String v ? v : fallback; }

    public Optional<int[]> getIntArray(String key) {
        return values.get(key) instanceof int[] v ? Optional.of(v.clone()) : Optional.empty();
    }
}
