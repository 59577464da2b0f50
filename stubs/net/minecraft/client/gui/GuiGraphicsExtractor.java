// Stand-in for Minecraft's GuiGraphicsExtractor, not the real one.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.*;

public class GuiGraphicsExtractor {
    private final Graphics2D graphics;

    /**
     * Paints straight into an AWT image, where Minecraft gathers GUI render state instead.
     */
    public GuiGraphicsExtractor(BufferedImage image, int guiScale) {
        graphics = image.createGraphics();
        graphics.scale(guiScale, guiScale);
    }

    public void fill(int x0, int y0, int x1, int y1, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
    }

    public void text(Font font, Component text, int x, int y, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.setFont(font.awtFont);
        graphics.drawString(text.getString(), x, y + font.lineHeight - 2);
    }

    public void centeredText(Font font, Component text, int x, int y, int argb) {
        text(font, text, x - font.width(text.getString()) / 2, y, argb);
    }
}
