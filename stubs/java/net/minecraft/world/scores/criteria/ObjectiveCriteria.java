// Stand-in for the game's objective criteria: how an objective's scores are shown.
package net.minecraft.world.scores.criteria;

public final class ObjectiveCriteria {

    private ObjectiveCriteria() {
    }

    public enum RenderType {
        INTEGER,
        HEARTS
    }
}
