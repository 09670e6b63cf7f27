// Stand-in for the game's connection handler: the online players the server has listed.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.Connection;

public class ClientPacketListener {

    private final Connection connection;
    private final Map<UUID, PlayerInfo> players = new LinkedHashMap<>();

    public ClientPacketListener(Connection connection) {
        this.connection = connection;
    }

    /** What a player info packet from the server does. */
    public void addPlayer(PlayerInfo info) {
        players.put(info.getProfile().getId(), info);
    }

    public Collection<PlayerInfo> getListedOnlinePlayers() {
        return players.values();
    }

    public PlayerInfo getPlayerInfo(UUID id) {
        return players.get(id);
    }

    public Connection getConnection() {
        return connection;
    }
}
