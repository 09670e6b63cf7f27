// Stand-in for the game's GUI drawing: each call is recorded as one readable line instead of drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {

    private final List<String> lines = new ArrayList<>();

    /** What was drawn, one line a call: what, where, size, then colour, text or texture. */
    public List<String> lines() {
        return lines;
    }

    public void log(String what, int x, int y, int width, int height, String rest) {
        lines.add(what + " " + x + "," + y + " " + width + "x" + height + " " + rest);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        // Reversed corners log a negative width here; the game's GuiGraphics swaps them and fills
        // the same area.
        log("fill", x1, y1, x2 - x1, y2 - y1, color(color));
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        blit(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
    }

    /** A texture missing from assets/ fails, where the game would draw its missing-texture pattern. */
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        String asset = "assets/" + texture.namespace() + "/" + texture.path();
        if (GuiGraphics.class.getClassLoader().getResource(asset) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        log("blit", x, y, width, height, texture.toString());
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        log("text", x, y, font.width(text), 8, color(color) + " " + text);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawString(font, text.getString(), x, y, color, shadow);
    }

    private static String color(int color) {
        return (color >>> 24) == 0 ? String.format("#%06X", color) : String.format("#%08X", color);
    }
}
