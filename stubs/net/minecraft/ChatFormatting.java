// Stand-in for Minecraft's ChatFormatting, not the real one.
package net.minecraft;

/**
 * Only two of Minecraft's formats.
 */
public enum ChatFormatting {
    GRAY,
    GOLD
}
