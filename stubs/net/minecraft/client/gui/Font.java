// Stand-in for Minecraft's Font, not the real one.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awtFont);
    public final int lineHeight = 9;

    /**
     * Widths come from AWT monospace, not Minecraft's glyphs.
     */
    public int width(String text) { return metrics.stringWidth(text); }
}
