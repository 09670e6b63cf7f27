// Stand-in for the game's tab list entry of one online player.
package net.minecraft.client.multiplayer;

import java.util.Locale;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameType;
import net.minecraft.world.scores.PlayerTeam;

public class PlayerInfo {

    private final GameProfile profile;
    private final GameType gameMode;
    private final int latency;
    private final PlayerTeam team;

    /** A negative latency is not known yet; team may be null. */
    public PlayerInfo(GameProfile profile, GameType gameMode, int latency, PlayerTeam team) {
        this.profile = profile;
        this.gameMode = gameMode;
        this.latency = latency;
        this.team = team;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public GameType getGameMode() {
        return gameMode;
    }

    public int getLatency() {
        return latency;
    }

    public PlayerTeam getTeam() {
        return team;
    }

    /** No server here sends tab list display names. */
    public Component getTabListDisplayName() {
        return null;
    }

    /**
     * Derives the texture from the lowercased name only, where the game's PlayerInfo loads the
     * skin for the profile.
     */
    public PlayerSkin getSkin() {
        return new PlayerSkin(ResourceLocation.fromNamespaceAndPath("minecraft",
                "skins/" + profile.getName().toLowerCase(Locale.ROOT)));
    }
}
