// Stand-in for the game's score holder: whoever a score is kept for, by name.
package net.minecraft.world.scores;

import com.mojang.authlib.GameProfile;

public interface ScoreHolder {

    String getScoreboardName();

    static ScoreHolder fromGameProfile(GameProfile profile) {
        return profile::getName;
    }
}
