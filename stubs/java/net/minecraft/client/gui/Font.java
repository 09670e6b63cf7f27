// Stand-in for the game's font: widths only, 6 px a character as the default font's usual advance.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {

    public int width(String text) {
        // Counts § codes and narrow glyphs as 6 too, unlike the game's font.
        return text.codePointCount(0, text.length()) * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
