// Stand-in for the game's read-only score.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.numbers.NumberFormat;

public interface ReadOnlyScoreInfo {

    int value();

    /** The score in the given format, or null for a holder with no score. */
    static Component safeFormatValue(ReadOnlyScoreInfo info, NumberFormat format) {
        return info == null ? null : format.format(info.value());
    }
}
