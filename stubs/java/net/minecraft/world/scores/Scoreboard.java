// Stand-in for the game's scoreboard: scores per holder and objective.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {

    private final Map<Objective, Map<String, Integer>> scores = new HashMap<>();

    /** What the server's score packets do. */
    public void setScore(ScoreHolder holder, Objective objective, int value) {
        scores.computeIfAbsent(objective, key -> new HashMap<>()).put(holder.getScoreboardName(), value);
    }

    public ReadOnlyScoreInfo getPlayerScoreInfo(ScoreHolder holder, Objective objective) {
        Integer value = scores.getOrDefault(objective, Map.of()).get(holder.getScoreboardName());
        return value == null ? null : () -> value;
    }
}
