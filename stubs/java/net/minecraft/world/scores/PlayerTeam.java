// Stand-in for the game's scoreboard team: a name, shown as its display name, and the prefix and
// suffix it puts around its players' names.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

public class PlayerTeam {

    private final String name;
    private final Component prefix;
    private final Component suffix;

    public PlayerTeam(String name, Component prefix, Component suffix) {
        this.name = name;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public String getName() {
        return name;
    }

    public Component getDisplayName() {
        return Component.literal(name);
    }

    public Component getPlayerPrefix() {
        return prefix;
    }

    public Component getPlayerSuffix() {
        return suffix;
    }
}
