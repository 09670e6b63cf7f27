/*
 * Pins down how HudTheme recolours tab list, chat and chat input fills, and what its two chrome
 * helpers draw.
 */
package online.callalix.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.Test;

class HudThemeTest {

    @Test
    void remapTabKeepsThemedColoursAndThemesBlackWhiteAndTheRest() {
        // Theme colours pass through, and black becomes PANEL and white becomes ROW at any alpha.
        // Any other colour keeps its alpha over 0x181614, except that an alpha of 0x10 comes out
        // as 0x40.
        assertEquals(HudTheme.ACCENT_LINE, HudTheme.remapTab(HudTheme.ACCENT_LINE));
        assertEquals(HudTheme.PANEL, HudTheme.remapTab(0x80000000));
        assertEquals(HudTheme.PANEL, HudTheme.remapTab(0xFF000000));
        assertEquals(HudTheme.ROW, HudTheme.remapTab(0x20FFFFFF));
        assertEquals(HudTheme.ROW, HudTheme.remapTab(0xCCFFFFFF));
        assertEquals(0x40181614, HudTheme.remapTab(0x10336699));
        assertEquals(0x99181614, HudTheme.remapTab(0x99336699));
    }

    @Test
    void remapChatKeepsTransparentFillsAndBoostsAlpha() {
        assertEquals(HudTheme.ACCENT, HudTheme.remapChat(HudTheme.ACCENT));
        // Transparent fills stay as they are; others become 0x0C0B0A with more alpha, 0x80 going
        // to 0x9C and 0xF0 capped at 0xFF.
        assertEquals(0x00336699, HudTheme.remapChat(0x00336699));
        assertEquals(0x9C0C0B0A, HudTheme.remapChat(0x80336699));
        assertEquals(0xFF0C0B0A, HudTheme.remapChat(0xF0336699));
    }

    @Test
    void remapChatInputThemesOnlyDarkFills() {
        assertEquals(HudTheme.ACCENT_SOFT, HudTheme.remapChatInput(HudTheme.ACCENT_SOFT));
        assertEquals(HudTheme.CHAT_INPUT, HudTheme.remapChatInput(0xFF000000));
        assertEquals(HudTheme.CHAT_INPUT, HudTheme.remapChatInput(0xC0101010));
        assertEquals(0xFFE0E0E0, HudTheme.remapChatInput(0xFFE0E0E0));
    }

    @Test
    void chromeFramesTheBoundsAndSkipsEmptyOnes() {
        HudTheme.Bounds bounds = HudTheme.Bounds.empty().include(20, 30, 10, 14);
        GuiGraphics graphics = new GuiGraphics();
        HudTheme.drawTabChrome(graphics, HudTheme.Bounds.empty());
        HudTheme.drawChatInputChrome(graphics, HudTheme.Bounds.empty());
        // Empty bounds draw nothing, so the reused recorder holds only the calls below.
        assertEquals(List.of(), graphics.lines());

        HudTheme.drawTabChrome(graphics, bounds);
        HudTheme.drawChatInputChrome(graphics, bounds);
        // The frame sits at 9,13 and is 12 by 18: a panel with an opaque accent top and a faint
        // accent bottom, then four 1-pixel accent edges for the chat input.
        assertEquals(List.of("fill 9,13 12x18 #D2111113", "fill 9,13 12x1 #FFF97316", "fill 9,30 12x1 #55F97316",
                "fill 9,13 12x1 #FFF97316", "fill 9,30 12x1 #FFF97316",
                "fill 9,13 1x18 #FFF97316", "fill 20,13 1x18 #FFF97316"), graphics.lines());
    }
}
