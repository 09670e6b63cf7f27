// Stand-in for the game's scoreboard objective.
package net.minecraft.world.scores;

import net.minecraft.network.chat.numbers.NumberFormat;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

/**
 * Keeps only render type and number format; the game's objective also has a name, criteria and
 * display name.
 */
public class Objective {

    private final ObjectiveCriteria.RenderType renderType;
    private final NumberFormat numberFormat;

    /** numberFormat may be null, for the caller's default. */
    public Objective(ObjectiveCriteria.RenderType renderType, NumberFormat numberFormat) {
        this.renderType = renderType;
        this.numberFormat = numberFormat;
    }

    public ObjectiveCriteria.RenderType getRenderType() {
        return renderType;
    }

    public NumberFormat numberFormatOrDefault(NumberFormat fallback) {
        return numberFormat == null ? fallback : numberFormat;
    }
}
