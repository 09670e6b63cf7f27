/*
 * Client-only mod entry point: the constructor registers ServerMetrics.onClientTick on the
 * NeoForge event bus, so TPS sampling runs after every client tick, then logs a load message.
 */
package online.callalix.hud;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

// client-only theme mod
@Mod(value = "callalix_hud", dist = Dist.CLIENT)
public class CallaLixHud {

    public static final String MOD_ID = "callalix_hud";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CallaLixHud() {
        NeoForge.EVENT_BUS.addListener(ServerMetrics::onClientTick);
        LOGGER.info("CallaLix HUD theme loaded");
    }
}
