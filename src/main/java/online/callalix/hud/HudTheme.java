/*
 * Holds the theme's ARGB colours and default header and footer, maps incoming fill colours to
 * themed ones, and draws panel and border chrome with GuiGraphics.fill. Each remap method first
 * returns any colour whose RGB already belongs to the theme, so remapping twice gives the same
 * result. Bounds gathers the extent of drawn pieces, and the two chrome methods frame that extent
 * afterwards, drawing nothing if no area was gathered.
 */
package online.callalix.hud;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

/**
 * CallaLix — dark theme with an orange accent.
 */
public final class HudTheme {

    public static final int ACCENT = 0xFFF97316;
    public static final int ACCENT_SOFT = 0xE6F97316;
    public static final int ACCENT_LINE = 0xB3F97316;

    public static final int PANEL = 0xD2111113;
    public static final int PANEL_RGB = 0x111113;
    public static final int ROW = 0x66181614;
    public static final int ROW_A = 0x66181614;
    public static final int ROW_B = 0x00000000;
    public static final int ROW_RGB = 0x181614;

    public static final int CHAT = 0xC0B0A;
    public static final int CHAT_INPUT = 0xF2140F0C;

    public static final Component DEFAULT_HEADER = Component.literal("CallaLix")
            .withStyle(Style.EMPTY.withBold(true).withColor(0xF97316));

    public static final Component DEFAULT_FOOTER = Component.literal("mc-server.example")
            .withStyle(Style.EMPTY.withColor(0xA3A3A3));

    /**
     * Immutable box: include returns a new instance, so callers must keep the returned value.
     */
    public record Bounds(int minX, int minY, int maxX, int maxY) {

        public static Bounds empty() {
            // Inverted extremes keep valid() false until include is called, and the first include
            // takes the given rectangle exactly.
            return new Bounds(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        }

        public boolean valid() {
            return minX < maxX && minY < maxY;
        }

        /**
         * Corners may come in either order: empty().include(10, 5, 3, 8) gives (3, 5, 10, 8).
         */
        public Bounds include(int x1, int y1, int x2, int y2) {
            return new Bounds(
                    Math.min(minX, Math.min(x1, x2)),
                    Math.min(minY, Math.min(y1, y2)),
                    Math.max(maxX, Math.max(x1, x2)),
                    Math.max(maxY, Math.max(y1, y2)));
        }
    }

    private HudTheme() {
    }

    public static int remapTab(int color) {
        int rgb = color & 0xFFFFFF;
        if (isThemedRgb(rgb)) {
            return color;
        }
        if (color == 0x80000000 || rgb == 0x000000) {
            return PANEL;
        }
        if (color == 0x20FFFFFF || color == 0x10FFFFFF || rgb == 0xFFFFFF) {
            return ROW;
        }
        // Other colours keep their alpha, but never below 0x40: 0x30404040 becomes 0x40181614.
        int alpha = Math.max((color >>> 24) & 0xFF, 0x40);
        return (alpha << 24) | ROW_RGB;
    }

    public static int remapChat(int color) {
        int rgb = color & 0xFFFFFF;
        if (isThemedRgb(rgb)) {
            return color;
        }
        int alpha = (color >>> 24) & 0xFF;
        // Fully transparent fills are returned as is, so they stay invisible.
        if (alpha == 0) {
            return color;
        }
        // Alpha rises by 28, capped at 255: alpha 0x80 gives 0x9C0C0B0A.
        int boosted = Math.min(255, alpha + 28);
        return (boosted << 24) | CHAT;
    }

    public static int remapChatInput(int color) {
        int rgb = color & 0xFFFFFF;
        if (isThemedRgb(rgb) || color == ACCENT || color == ACCENT_SOFT) {
            return color;
        }
        // Only dark fills, with each channel below 0x20, are replaced; lighter ones such as the
        // text or cursor keep their colour.
        if (rgb == 0x000000 || (rgb & 0xE0E0E0) == 0) {
            // For example, 0xFF101010 is replaced, while 0xFF202020 is kept because its channels
            // reach 0x20.
            return CHAT_INPUT;
        }
        return color;
    }

    public static void drawTabPanel(GuiGraphics graphics, int x1, int y1, int x2, int y2) {
        graphics.fill(x1, y1, x2, y2, PANEL);
        // A 1 px accent line on the top row and a translucent one on the bottom row, both inside
        // the filled area.
        graphics.fill(x1, y1, x2, y1 + 1, ACCENT);
        graphics.fill(x1, y2 - 1, x2, y2, 0x55F97316);
    }

    public static void drawTabChrome(GuiGraphics graphics, Bounds bounds) {
        if (!bounds.valid()) {
            return;
        }
        // Grows the box by 1 px on every side before drawing.
        drawTabPanel(graphics, bounds.minX() - 1, bounds.minY() - 1, bounds.maxX() + 1, bounds.maxY() + 1);
    }

    public static void drawChatInputChrome(GuiGraphics graphics, Bounds bounds) {
        if (!bounds.valid()) {
            return;
        }
        int x1 = bounds.minX() - 1;
        int y1 = bounds.minY() - 1;
        int x2 = bounds.maxX() + 1;
        int y2 = bounds.maxY() + 1;
        // Four 1 px edges only, with no background fill, around the box grown by 1 px.
        graphics.fill(x1, y1, x2, y1 + 1, ACCENT);
        graphics.fill(x1, y2 - 1, x2, y2, ACCENT);
        graphics.fill(x1, y1, x1 + 1, y2, ACCENT);
        graphics.fill(x2 - 1, y1, x2, y2, ACCENT);
    }

    private static boolean isThemedRgb(int rgb) {
        // 0x140F0C is the RGB of CHAT_INPUT and 0xF97316 that of ACCENT, so these are recognised
        // as themed too.
        return rgb == PANEL_RGB || rgb == ROW_RGB || rgb == CHAT || rgb == 0x140F0C
                || rgb == 0xF97316;
    }
}
