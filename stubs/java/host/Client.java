// Stand-in for the game client's part: loads the mod, joins a world built from the arguments, runs
// client ticks and opens the tab list. Loaded by Start, so the mixin applies.
package host;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.ScoreHolder;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import online.callalix.hud.CallaLixHud;

public final class Client {

    private static final int TICKS = 20 * 3;
    /** The GUI-scaled width of an 854-pixel window. */
    private static final int SCREEN_WIDTH = 427;

    private Client() {
    }

    public static void main(String[] args) throws InterruptedException {
        run(args).forEach(System.out::println);
    }

    /** What the tab list draws after a few seconds in the world; the first player is this client's. */
    public static List<String> run(String[] args) throws InterruptedException {
        new CallaLixHud();
        double serverTps = Double.parseDouble(args[0]);
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = new ClientLevel();
        ClientPacketListener connection = new ClientPacketListener(new Connection(true));
        Scoreboard scoreboard = new Scoreboard();
        Objective objective = new Objective(ObjectiveCriteria.RenderType.INTEGER, null);
        Map<String, PlayerTeam> teams = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] field = args[i].split(",", -1);
            GameProfile profile = new GameProfile(
                    UUID.nameUUIDFromBytes(field[0].getBytes(StandardCharsets.UTF_8)), field[0]);
            // Players with the same prefix share a team.
            PlayerTeam team = field[1].isEmpty() ? null : teams.computeIfAbsent(field[1],
                    prefix -> new PlayerTeam(prefix, Component.literal(prefix), Component.literal("")));
            connection.addPlayer(new PlayerInfo(profile, GameType.valueOf(field[3].toUpperCase(Locale.ROOT)),
                    Integer.parseInt(field[2]), team));
            scoreboard.setScore(ScoreHolder.fromGameProfile(profile), objective, Integer.parseInt(field[4]));
            if (i == 1) {
                minecraft.player = new LocalPlayer(profile, connection);
                level.addPlayer(minecraft.player);
            } else {
                level.addPlayer(new Player(profile));
            }
        }
        minecraft.level = level;

        // 20 client ticks a second, while the server's game time moves at its own rate.
        long start = System.nanoTime();
        for (int tick = 1; tick <= TICKS; tick++) {
            level.setGameTime((long) ((System.nanoTime() - start) / 1e9 * serverTps));
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            Thread.sleep(Math.max(0, tick * 50L - (System.nanoTime() - start) / 1_000_000));
        }

        GuiGraphics graphics = new GuiGraphics();
        new PlayerTabOverlay(minecraft).render(graphics, SCREEN_WIDTH, scoreboard, objective);
        return graphics.lines();
    }
}
