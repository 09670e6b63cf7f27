// Stand-in for the game client: one instance whose level, player and flags the host sets up.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel level;
    public LocalPlayer player;
    public final Font font = new Font();
    /** Whether the world runs in this client's own integrated server. */
    public boolean localServer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** The local player's connection, or null outside a world. */
    public ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }

    public boolean isLocalServer() {
        return localServer;
    }
}
