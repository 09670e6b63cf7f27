// Stand-in for the game's network connection: whether it is encrypted, as an online server's is.
package net.minecraft.network;

public class Connection {

    private final boolean encrypted;

    public Connection(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
