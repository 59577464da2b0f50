// Stand-in for Minecraft's HolderLookup, not the real one.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
