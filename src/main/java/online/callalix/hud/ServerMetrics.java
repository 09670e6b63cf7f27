package online.callalix.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/** Client-side TPS sampling from the player level's advancing game time. */
public final class ServerMetrics {

    private static long lastGameTime = Long.MIN_VALUE;
    private static long lastSampleNanos;
    private static double tps = 20.0;

    private ServerMetrics() {
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) {
            // Leaving a world resets to 20 so the next server starts fresh.
            lastGameTime = Long.MIN_VALUE;
            tps = 20.0;
            return;
        }

        long gameTime = minecraft.level.getGameTime();
        long now = System.nanoTime();
        // The first tick after joining, or game time going backwards, only sets the baseline.
        if (lastGameTime != Long.MIN_VALUE && gameTime >= lastGameTime) {
            double ticks = gameTime - lastGameTime;
            double seconds = (now - lastSampleNanos) / 1_000_000_000.0;
            // Intervals under 0.2 s are not sampled yet, because a one-tick delta over a few
            // milliseconds gives a very noisy rate: the baseline stays until the interval is long
            // enough.
            if (seconds >= 0.2 && ticks >= 0.0) {
                // Clamped to 0..20; e.g. 4 ticks in 0.25 s gives 16, which moves tps 20 to 18.6.
                double sample = Math.max(0.0, Math.min(20.0, ticks / seconds));
                tps = tps * 0.65 + sample * 0.35;
            } else {
                return;
            }
        }
        lastGameTime = gameTime;
        lastSampleNanos = now;
    }

    public static double tps() {
        return tps;
    }

    /**
     * Returns -1 when there is no connection, no player or no entry, which the renderer shows as
     * unknown.
     */
    public static int localPing() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.getConnection() == null || minecraft.player == null) {
            return -1;
        }
        PlayerInfo info = minecraft.getConnection().getPlayerInfo(minecraft.player.getUUID());
        return info == null ? -1 : info.getLatency();
    }
}
