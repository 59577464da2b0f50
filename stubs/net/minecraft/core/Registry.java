// Stand-in for Minecraft's Registry, not the real one.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate id " + id);
        return value;
    }

    /**
     * Unknown ids give null here, whereas Minecraft's defaulted registries, such as the block
     * registry, return their default entry.
     */
    public T getValue(Identifier id) { return byId.get(id); }

    public Identifier getKey(T value) {
        for (Map.Entry<Identifier, T> e : byId.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }

    public Set<Identifier> keySet() { return byId.keySet(); }
}
