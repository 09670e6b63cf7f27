/*
 * Draws the themed tab list in a single call to render. It sorts and caps the listed players, then
 * measures each one into a Row (name, TabIcons decorations, formatted score) to find column
 * widths. It splits the list into columns of at most 20 rows and sizes a panel no narrower than
 * the logo and no wider than MAX_PANEL. It then draws, top to bottom, the HudTheme panel, the
 * logo, a stats row fed by ServerMetrics, a divider and the player rows. All measuring comes
 * before any drawing, because the panel size depends on every row.
 */
package online.callalix.hud;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.Optionull;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.numbers.NumberFormat;
import net.minecraft.network.chat.numbers.StyledFormat;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.level.GameType;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.ReadOnlyScoreInfo;
import net.minecraft.world.scores.ScoreHolder;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

import org.jetbrains.annotations.Nullable;

/**
 * CallaLix tablist: themed panel + the server logo PNG (assets/.../gui/tab/logo.png).
 */
public final class TabOverlayRenderer {

    private static final ResourceLocation LOGO = ResourceLocation.fromNamespaceAndPath(
            CallaLixHud.MOD_ID, "textures/gui/tab/logo.png");
    /**
     * Texture size in pixels, used both for UV mapping and to keep the logo's aspect ratio.
     */
    private static final int LOGO_TEX_W = 512;
    private static final int LOGO_TEX_H = 75;
    private static final int LOGO_H = 11;
    private static final int ROW_H = 9;
    private static final int PING_COLUMN = 16;
    private static final int MAX_NAME = 58; // px cap — long plugin prefixes get fitted
    private static final int MAX_PLAYERS = 80;
    private static final int MAX_PANEL = 132;
    /**
     * Non-spectators first, then by team name (no team sorts as an empty name), then by profile
     * name ignoring case.
     */
    private static final Comparator<PlayerInfo> PLAYER_COMPARATOR = Comparator.<PlayerInfo>comparingInt(
                    info -> info.getGameMode() == GameType.SPECTATOR ? 1 : 0)
            .thenComparing(info -> Optionull.mapOrDefault(info.getTeam(), PlayerTeam::getName, ""))
            .thenComparing(info -> info.getProfile().getName(), String::compareToIgnoreCase);

    private TabOverlayRenderer() {
    }

    public static void render(
            PlayerTabOverlay overlay,
            Minecraft minecraft,
            @Nullable Component header,
            @Nullable Component footer,
            GuiGraphics graphics,
            int width,
            Scoreboard scoreboard,
            @Nullable Objective objective
    ) {
        if (minecraft.player == null || minecraft.getConnection() == null) {
            return;
        }

        // Sorting happens before the limit, so beyond 80 players the spectators and the
        // last-sorting names are dropped.
        List<PlayerInfo> players = minecraft.player.connection.getListedOnlinePlayers().stream()
                .sorted(PLAYER_COMPARATOR)
                .limit(MAX_PLAYERS)
                .toList();

        // Per-player values, measured once here and reused by the draw loop.
        record Row(PlayerInfo info, Component name, TabIcons.Decorations decorations,
                   @Nullable Component formattedScore, int scoreWidth) {
        }
        List<Row> rows = new ArrayList<>(players.size());
        int nameWidth = 0;
        int scoreColumn = 0;
        // Starts at one slot, the width of the role icon alone.
        int iconColumn = TabIcons.SLOT;
        int spaceWidth = minecraft.font.width(" ");
        for (PlayerInfo player : players) {
            Component name = overlay.getNameForDisplay(player);
            TabIcons.Decorations decorations = TabIcons.of(player, name);
            iconColumn = Math.max(iconColumn, decorations.extraSlots());
            // cap so long names don't widen the column
            nameWidth = Math.max(nameWidth, Math.min(minecraft.font.width(name), MAX_NAME));

            Component formattedScore = null;
            int scoreWidth = 0;
            if (objective != null && objective.getRenderType() != ObjectiveCriteria.RenderType.HEARTS) {
                ReadOnlyScoreInfo scoreInfo = scoreboard.getPlayerScoreInfo(
                        ScoreHolder.fromGameProfile(player.getProfile()), objective);
                NumberFormat format = objective.numberFormatOrDefault(StyledFormat.PLAYER_LIST_DEFAULT);
                formattedScore = ReadOnlyScoreInfo.safeFormatValue(scoreInfo, format);
                scoreWidth = formattedScore == null ? 0 : minecraft.font.width(formattedScore);
                // The column width is a space plus the widest score; rows with an empty score do
                // not widen it.
                scoreColumn = Math.max(scoreColumn, scoreWidth > 0 ? spaceWidth + scoreWidth : 0);
            }
            rows.add(new Row(player, name, decorations, formattedScore, scoreWidth));
        }

        int playerCount = rows.size();
        int rowsPerColumn = playerCount;
        int columns = 1;
        // Adds columns until each holds at most 20 rows: 45 players give 2 columns of 23, then 3
        // columns of 15. With no players the loop is skipped, and the draw loop never divides by
        // rowsPerColumn.
        while (rowsPerColumn > 20) {
            columns++;
            rowsPerColumn = (playerCount + columns - 1) / columns;
        }

        // Faces are drawn only on a local server or an encrypted connection; the 9 px is an 8 px
        // face plus a 1 px gap.
        boolean showFace = minecraft.isLocalServer() || minecraft.getConnection().getConnection().isEncrypted();
        int faceWidth = showFace ? 9 : 0;
        int scoreWidth = objective != null && objective.getRenderType() == ObjectiveCriteria.RenderType.HEARTS
                ? 0 : scoreColumn;
        // One column with faces, no statuses and no score needs at most 9 + 9 + 58 + 0 + 16 = 92
        // px.
        int needed = faceWidth + iconColumn + nameWidth + scoreWidth + PING_COLUMN;
        // width = what the rows need + small padding, but never below the
        // logo and never above a hard cap
        int logoW = Math.min(LOGO_TEX_W, LOGO_TEX_W * LOGO_H / LOGO_TEX_H);
        int columnWidth = Math.min(needed, MAX_PANEL);
        if (columns > 1) {
            // multi-column layout for big servers
            columnWidth = Math.min(needed, Math.max(90, 128 / columns));
        }
        int listWidth = columnWidth * columns + (columns - 1) * 4;
        // With needed = 92 and one column, the list is 92 px wide and the panel is max(92, 75 +
        // 12) = 92 px.
        int panelWidth = Math.min(MAX_PANEL, Math.max(listWidth, logoW + 12));

        int listLeft = width / 2 - listWidth / 2;
        int y = 8;
        // The panel reaches 3 px beyond panelWidth on each side.
        int panelLeft = width / 2 - panelWidth / 2 - 3;
        int panelRight = width / 2 + panelWidth / 2 + 3;
        // Header height: logo 11, gap 1, stats label 9 and value 8, divider 2, matching the y
        // steps below.
        int headerBlock = LOGO_H + 1 + 9 + 8 + 2;
        // At least one row tall, so an empty list still gets a visible band.
        int listHeight = Math.max(rowsPerColumn, 1) * ROW_H;
        int panelTop = y - 4;
        // For 15 rows: 4 + 31 + 135 + 6 = 176.
        int panelBottom = panelTop + headerBlock + listHeight + 6;
        HudTheme.drawTabPanel(graphics, panelLeft, panelTop, panelRight, panelBottom);

        int logoX = width / 2 - logoW / 2;
        blitLogo(graphics, logoX, y, logoW, LOGO_H);
        y += LOGO_H + 1;

        drawStats(graphics, minecraft, panelLeft, panelRight, y, playerCount);
        y += 9 + 8; // label + value + spacing

        graphics.fill(panelLeft + 6, y, panelRight - 6, y + 1, 0x40F97316);
        y += 2;

        int listTop = y;
        for (int index = 0; index < playerCount; ++index) {
            // Fills column by column: with 15 rows per column, index 17 lands in column 1, row 2.
            int column = index / rowsPerColumn;
            int row = index % rowsPerColumn;
            int rowLeft = listLeft + column * columnWidth + column * 4;
            int rowTop = listTop + row * ROW_H;
            Row entry = rows.get(index);

            // Even rows get a stripe one pixel shorter than ROW_H, which leaves a 1 px gap between
            // rows.
            if (index % 2 == 0) {
                // stripes only - no highlight on hover
                graphics.fill(rowLeft, rowTop, rowLeft + columnWidth, rowTop + ROW_H - 1, HudTheme.ROW);
            }

            int cursor = rowLeft + 1;
            GameProfile profile = entry.info.getProfile();
            RenderSystem.enableBlend();
            if (showFace) {
                // The entity is looked up only for the hat layer and the upside-down flip; a
                // player not loaded in the level is drawn upright with no hat.
                Player player = minecraft.level == null ? null : minecraft.level.getPlayerByUUID(profile.getId());
                boolean upsideDown = player != null && LivingEntityRenderer.isEntityUpsideDown(player);
                boolean hat = player != null && player.isModelPartShown(PlayerModelPart.HAT);
                PlayerFaceRenderer.draw(graphics, entry.info.getSkin().texture(),
                        cursor, rowTop, 8, hat, upsideDown);
                cursor += 9;
            }

            // rank / status icons, then name — left-aligned
            TabIcons.blit(graphics, entry.decorations.role().texture(), cursor, rowTop);
            cursor += TabIcons.SLOT;
            for (TabIcons.Status status : entry.decorations.statuses()) {
                TabIcons.blit(graphics, status.texture(), cursor, rowTop);
                cursor += TabIcons.SLOT;
            }
            int nameColor = entry.info.getGameMode() == GameType.SPECTATOR ? 0xFF9A9A9A : 0xFFF5F5F4;
            // The name ends 2 px before the score and ping columns, with a floor of 8 px so
            // fitName always gets a width.
            int nameMax = Math.max(8, rowLeft + columnWidth - PING_COLUMN - scoreWidth - cursor - 2);
            graphics.drawString(minecraft.font, fitName(minecraft.font, entry.name, nameMax),
                    cursor, rowTop, nameColor, false);

            if (entry.formattedScore != null && entry.info.getGameMode() != GameType.SPECTATOR) {
                // Scores are right-aligned to end 1 px left of the ping column, and spectators
                // show none.
                int scoreRight = rowLeft + columnWidth - PING_COLUMN - 1;
                graphics.drawString(minecraft.font, entry.formattedScore,
                        scoreRight - entry.scoreWidth, rowTop, 0xFFD6D3D1, false);
            }

            // Ping is right-aligned 2 px inside the column's right edge.
            drawPing(graphics, minecraft, entry.info.getLatency(), rowLeft + columnWidth - 2, rowTop);
        }

    }

    /** Truncate a name with "..." so it never reaches into the ping column. */
    private static Component fitName(Font font, Component name, int maxWidth) {
        if (font.width(name) <= maxWidth) {
            return name;
        }
        // getString flattens the component to plain text, so only the root style can be restored
        // below; styles on sibling parts are not carried over.
        String text = name.getString();
        // Drops one character at a time until the text plus "..." fits. It stops at one character,
        // so a very small maxWidth can still be exceeded.
        while (text.length() > 1 && font.width(text + "...") > maxWidth) {
            text = text.substring(0, text.length() - 1);
        }
        // keep the name's style so truncation doesn't recolor it
        return Component.literal(text + "...").withStyle(name.getStyle());
    }

    private static void blitLogo(GuiGraphics graphics, int x, int y, int drawW, int drawH) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // full texture scaled into the slot, aspect preserved by the caller
        graphics.blit(LOGO, x, y, drawW, drawH, 0.0f, 0.0f, LOGO_TEX_W, LOGO_TEX_H, LOGO_TEX_W, LOGO_TEX_H);
        RenderSystem.disableBlend();
    }

    // ---- server stats under the logo ----

    private static void drawStats(
            GuiGraphics graphics,
            Minecraft minecraft,
            int panelLeft,
            int panelRight,
            int y,
            int onlineCount
    ) {
        // Three equal columns across the panel, less 3 px padding on each side, with a 30 px
        // floor: a 92 px panel, 98 px wide with padding, gives col = 30.
        int inner = Math.max(30, panelRight - panelLeft - 6);
        int col = inner / 3;
        int left = panelLeft + 3;
        // ServerMetrics is read separately for the text and for the colour.
        drawStatColumn(graphics, minecraft, left, y, col, "TPS",
                formatTps(ServerMetrics.tps()), tpsColor(ServerMetrics.tps()));
        drawStatColumn(graphics, minecraft, left + col, y, col, "PING",
                formatPing(ServerMetrics.localPing()), pingColor(ServerMetrics.localPing()));
        drawStatColumn(graphics, minecraft, left + col * 2, y, col, "ОНЛ",
                Integer.toString(onlineCount), 0xF97316);
    }

    private static void drawStatColumn(
            GuiGraphics graphics,
            Minecraft minecraft,
            int x,
            int y,
            int width,
            String label,
            String value,
            int valueColor
    ) {
        // Label and value are each centred in the column, with the value 8 px below the label.
        int labelX = x + (width - minecraft.font.width(label)) / 2;
        int valueX = x + (width - minecraft.font.width(value)) / 2;
        graphics.drawString(minecraft.font, label, labelX, y, 0x8A837C, false);
        graphics.drawString(minecraft.font, value, valueX, y + 8, valueColor, false);
    }

    private static void drawPing(GuiGraphics graphics, Minecraft minecraft, int ping, int right, int y) {
        // A negative ping is shown as "?".
        String text = ping < 0 ? "?" : Integer.toString(ping);
        int x = right - minecraft.font.width(text);
        graphics.drawString(minecraft.font, text, x, y, pingColor(ping), false);
    }

    private static String formatTps(double tps) {
        // Locale.ROOT keeps '.' as the decimal separator: 19.96 gives "20.0".
        return String.format(Locale.ROOT, "%.1f", tps);
    }

    private static String formatPing(int ping) {
        return ping < 0 ? "—" : ping + "ms";
    }

    /**
     * Three bands: 19 and above, 15 up to 19, and below 15.
     */
    private static int tpsColor(double tps) {
        if (tps >= 19.0) return 0x4ADE80;
        if (tps >= 15.0) return 0xFACC15;
        return 0xF43F5E;
    }

    /**
     * A negative ping gets its own colour before the 80, 150 and 300 thresholds are checked.
     */
    private static int pingColor(int ping) {
        if (ping < 0) return 0xA3A3A3;
        if (ping < 80) return 0x4ADE80;
        if (ping < 150) return 0xFACC15;
        if (ping < 300) return 0xF97316;
        return 0xF43F5E;
    }
}
