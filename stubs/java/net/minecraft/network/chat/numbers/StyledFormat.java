// Stand-in for the game's styled number format: the number in a style.
package net.minecraft.network.chat.numbers;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public record StyledFormat(Style style) implements NumberFormat {

    /**
     * No colour here, where the game's player list default shows scores in yellow.
     */
    public static final StyledFormat PLAYER_LIST_DEFAULT = new StyledFormat(Style.EMPTY);

    @Override
    public Component format(int value) {
        return Component.literal(Integer.toString(value)).withStyle(style);
    }
}
