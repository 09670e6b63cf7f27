// Stand-in for the game's tab list overlay: the fields and entry point that the mod's mixin uses.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

public class PlayerTabOverlay {

    private final Minecraft minecraft;
    private Component header;
    private Component footer;

    public PlayerTabOverlay(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The tab list display name if set, else team prefix + profile name + team suffix. */
    public Component getNameForDisplay(PlayerInfo info) {
        // Plain text only: the game also italicises spectators and applies the team colour.
        if (info.getTabListDisplayName() != null) {
            return info.getTabListDisplayName();
        }
        PlayerTeam team = info.getTeam();
        String name = info.getProfile().getName();
        return Component.literal(team == null ? name
                : team.getPlayerPrefix().getString() + name + team.getPlayerSuffix().getString());
    }

    /** The game's own tab list is not rebuilt here; the mod's mixin replaces this body. */
    public void render(GuiGraphics graphics, int width, Scoreboard scoreboard, Objective objective) {
    }
}
