/*
 * Drives ServerMetrics by hand with client ticks, setting the level's game time between them, to
 * check how TPS is sampled and smoothed and how the local ping is read.
 */
package online.callalix.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ServerMetricsTest {

    private final Minecraft minecraft = Minecraft.getInstance();

    @AfterEach
    void leaveWorld() {
        minecraft.level = null;
        minecraft.player = null;
        ServerMetrics.onClientTick(new ClientTickEvent.Post());
    }

    private void tickAt(long sleepMillis, long gameTime) throws InterruptedException {
        Thread.sleep(sleepMillis);
        minecraft.level.setGameTime(gameTime);
        ServerMetrics.onClientTick(new ClientTickEvent.Post());
    }

    @Test
    void samplesIntervalsOfAtLeastAFifthOfASecondAndSmoothsThem() throws InterruptedException {
        leaveWorld();
        minecraft.level = new ClientLevel();
        tickAt(0, 0);
        // Client ticks come faster than 0.2 s; the interval grows until it can be sampled.
        tickAt(100, 0);
        // Only 0.1 s has passed since the baseline, which is too short to sample, so TPS stays at
        // 20.
        assertEquals(20.0, ServerMetrics.tps(), 1e-9);
        tickAt(110, 0);
        // After 0.21 s with no game time the sample is 0: 20 × 0.65 + 0 × 0.35 = 13.
        assertEquals(13.0, ServerMetrics.tps(), 1e-9);
        // A burst of ticks is clamped to 20.
        tickAt(210, 1000);
        // 1000 ticks in 0.21 s is clamped to 20, giving 8.45 + 7 = 15.45.
        assertEquals(13.0 * 0.65 + 20.0 * 0.35, ServerMetrics.tps(), 1e-9);
        // Game time going backwards only sets a new baseline.
        tickAt(210, 5);
        assertEquals(15.45, ServerMetrics.tps(), 1e-9);
        tickAt(210, 5);
        // From the new baseline of 5 no game time passes, so the result is 15.45 × 0.65 ≈ 10.04.
        assertEquals(15.45 * 0.65, ServerMetrics.tps(), 1e-9);

        leaveWorld();
        assertEquals(20.0, ServerMetrics.tps(), 1e-9);
    }

    @Test
    void localPingIsUnknownWithoutPlayerOrEntry() {
        assertEquals(-1, ServerMetrics.localPing());
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Me");
        ClientPacketListener connection = new ClientPacketListener(new Connection(true));
        minecraft.player = new LocalPlayer(profile, connection);
        assertEquals(-1, ServerMetrics.localPing());
        connection.addPlayer(new PlayerInfo(profile, GameType.SURVIVAL, 42, null));
        // Once the connection lists the local player's own profile, that entry's ping is returned.
        assertEquals(42, ServerMetrics.localPing());
    }
}
