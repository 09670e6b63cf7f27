// Stand-in for the game's player of this client, with its connection to the server.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {

    public final ClientPacketListener connection;

    public LocalPlayer(GameProfile profile, ClientPacketListener connection) {
        super(profile);
        this.connection = connection;
    }
}
