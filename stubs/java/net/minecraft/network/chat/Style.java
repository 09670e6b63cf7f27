// Stand-in for the game's text style: colour and bold.
package net.minecraft.network.chat;

public record Style(Integer color, boolean bold) {

    public static final Style EMPTY = new Style(null, false);

    public Style withBold(boolean bold) {
        return new Style(color, bold);
    }

    public Style withColor(int color) {
        return new Style(color, bold);
    }
}
