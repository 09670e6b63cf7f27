// Stand-in for the game's client world: its game time and its players.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class ClientLevel {

    private final List<Player> players = new ArrayList<>();
    private long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    /** What the server's time packets do. */
    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void addPlayer(Player player) {
        players.add(player);
    }

    public Player getPlayerByUUID(UUID id) {
        return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null);
    }
}
