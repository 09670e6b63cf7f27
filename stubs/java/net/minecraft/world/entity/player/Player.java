// Stand-in for the game's player entity.
package net.minecraft.world.entity.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class Player {

    private final GameProfile profile;

    public Player(GameProfile profile) {
        this.profile = profile;
    }

    public UUID getUUID() {
        return profile.getId();
    }

    /** Every skin part is shown, as the game's skin settings have it until a player turns one off. */
    public boolean isModelPartShown(PlayerModelPart part) {
        return true;
    }
}
