/*
 * Checks that constructing CallaLixHud registers ServerMetrics on the NeoForge event bus: two
 * client ticks posted through the bus 0.25 s apart, with no game time passing, must lower the
 * sampled TPS.
 */
package online.callalix.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

class CallaLixHudTest {

    @Test
    void loadingTheModRegistersTheTpsSamplerOnTheGameBus() throws InterruptedException {
        Minecraft minecraft = Minecraft.getInstance();
        // ServerMetrics keeps static state shared with other tests, so a tick outside any world
        // resets it first.
        minecraft.level = null;
        ServerMetrics.onClientTick(new ClientTickEvent.Post());
        new CallaLixHud();

        minecraft.level = new ClientLevel();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        Thread.sleep(250);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        minecraft.level = null;

        // No game time passed in 0.25 s: a sample of 0 takes 20 down to 13.
        assertEquals(13.0, ServerMetrics.tps(), 1e-9);
    }
}
