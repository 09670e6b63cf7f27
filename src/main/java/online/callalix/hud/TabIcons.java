/*
 * Picks a rank icon and status icons for one tab-list player by keyword matching. of builds a
 * single lowercase haystack from the team name, team display name, prefix and suffix, the profile
 * name and both display names, each passed through normalize so colour codes and punctuation
 * become spaces. It then tries Role constants in declaration order and keeps the first match,
 * falling back to PLAYER, and collects every matching Status. Decorations carries the result and
 * its pixel width, and blit draws one icon.
 */
package online.callalix.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.scores.PlayerTeam;

/**
 * CallaLix rank/status icons for the tab list.
 *
 * Matching runs on the team name, display name, prefix and suffix plus
 * the profile name and tab display text, so ranks written into plugin
 * prefixes are picked up for players without the mod as well.
 */
public final class TabIcons {

    public static final int SIZE = 8;
    public static final int SLOT = 9; // 8px icon + 1px gap

    /**
     * Declaration order is the match priority: a prefix such as "Vice President" normalizes to "
     * vice president " and yields DEPRESIDENT, because that constant is tried before PRESIDENT.
     * The first constructor argument is the texture file name; the rest are match keys.
     */
    public enum Role {
        ADMIN("admin", "admin", "админ", "owner", "владел", "основател", "operator"),
        DEPRESIDENT("depresident", "depresident", "vice", "вице", "vp"),
        PRESIDENT("president", "president", "президент"),
        POLICEMAN("policeman", "policeman", "police", "полиц", "cop"),
        FIXER("fixer", "fixer", "фиксер", "helper", "хелпер", "moder", "модер"),
        TANK("tank", "tank", "танк"),
        SPEAKER("speaker", "speaker", "спикер"),
        EXTRA("extra", "extra", "экстра", "vip"),
        TOP("top", "top", "топ"),
        PLAYER("player", "player", "игрок", "member", "default");

        private final ResourceLocation texture;
        private final String[] keys;

        Role(String file, String... keys) {
            this.texture = iconTexture(file);
            this.keys = keys;
        }

        public ResourceLocation texture() {
            return texture;
        }
    }

    public enum Status {
        MUTED("muted", "muted", "mute", "мут", "silenc"),
        BOOST("boost", "boost", "буст", "nitro", "discord");

        private final ResourceLocation texture;
        private final String[] keys;

        Status(String file, String... keys) {
            this.texture = iconTexture(file);
            this.keys = keys;
        }

        public ResourceLocation texture() {
            return texture;
        }
    }

    public record Decorations(Role role, List<Status> statuses) {
        public int extraSlots() {
            // Pixel width of the role slot plus one slot per status: two statuses give 9 + 18 =
            // 27.
            return SLOT + statuses.size() * SLOT;
        }
    }

    private TabIcons() {
    }

    public static Decorations of(PlayerInfo info, Component displayName) {
        String haystack = haystack(info, displayName);

        Role role = Role.PLAYER;
        for (Role candidate : Role.values()) {
            // PLAYER is skipped here, so it applies only when no other role matches, including
            // when the haystack is empty.
            if (candidate != Role.PLAYER && matches(haystack, candidate.keys)) {
                role = candidate;
                break;
            }
        }

        List<Status> statuses = new ArrayList<>(2);
        for (Status status : Status.values()) {
            // Unlike roles, every matching status is kept, in declaration order.
            if (matches(haystack, status.keys)) {
                statuses.add(status);
            }
        }
        return new Decorations(role, statuses);
    }

    /**
     * Blending is enabled only around this draw, so each call leaves blending switched off
     * afterwards.
     */
    public static void blit(GuiGraphics graphics, ResourceLocation icon, int x, int y) {
        // top-left 8x8 region of a 16x16 texture
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.blit(icon, x, y, 0.0F, 0.0F, SIZE, SIZE, 16, 16);
        RenderSystem.disableBlend();
    }

    private static ResourceLocation iconTexture(String name) {
        return ResourceLocation.fromNamespaceAndPath(CallaLixHud.MOD_ID, "textures/gui/tab/" + name + ".png");
    }

    private static String haystack(PlayerInfo info, Component displayName) {
        StringBuilder builder = new StringBuilder();
        // Each value goes through append, which prefixes a space, so every source starts on a word
        // boundary and one field's text cannot join the next.
        PlayerTeam team = info.getTeam();
        if (team != null) {
            append(builder, team.getName());
            append(builder, team.getDisplayName().getString());
            append(builder, team.getPlayerPrefix().getString());
            append(builder, team.getPlayerSuffix().getString());
        }
        append(builder, info.getProfile().getName());
        if (displayName != null) {
            append(builder, displayName.getString());
        }
        if (info.getTabListDisplayName() != null) {
            append(builder, info.getTabListDisplayName().getString());
        }
        return builder.toString();
    }

    private static void append(StringBuilder builder, String value) {
        // Null or blank parts are skipped instead of adding stray spaces.
        if (value == null || value.isBlank()) {
            return;
        }
        builder.append(' ').append(normalize(value));
    }

    private static String normalize(String value) {
        // replace § color codes, &-codes and &#rrggbb codes with spaces
        String stripped = value.replaceAll("§[0-9A-FK-ORa-fk-or]", " ");
        // &-codes are stripped the same way as §-codes. '#' is outside that character class, so
        // &#rrggbb is left for the next pattern. For example, "§6[Admin]" becomes "  admin ".
        stripped = stripped.replaceAll("&[0-9A-FK-ORa-fk-or]", " ");
        stripped = stripped.replaceAll("&#[0-9A-Fa-f]{6}", " ");
        StringBuilder out = new StringBuilder(stripped.length());
        for (int i = 0; i < stripped.length(); i++) {
            char character = Character.toLowerCase(stripped.charAt(i));
            // keep letters/digits only — everything else becomes a word separator
            if (Character.isLetterOrDigit(character)) {
                out.append(character);
            } else {
                out.append(' ');
            }
        }
        return out.toString();
    }

    private static boolean matches(String haystack, String[] keys) {
        for (String key : keys) {
            int from = 0;
            // Every occurrence of a key is tried, advancing one character at a time; the bound
            // ends the search once the key no longer fits in the rest of the haystack.
            while (from <= haystack.length() - key.length()) {
                int index = haystack.indexOf(key, from);
                if (index < 0) {
                    break;
                }
                // The key must start a word. Because normalize leaves only letters, digits and
                // spaces, the end check fails only when a digit follows, and keys of four or more
                // characters ignore it. So "vp1" does not match "vp", but "admin2" matches
                // "admin", and "topaz" matches "top".
                boolean startOk = index == 0 || haystack.charAt(index - 1) == ' ';
                int end = index + key.length();
                boolean endOk = end == haystack.length() || haystack.charAt(end) == ' '
                        || Character.isLetter(haystack.charAt(end)); // "админы", "модеры"
                if (startOk && (endOk || key.length() >= 4)) {
                    return true;
                }
                from = index + 1;
            }
        }
        return false;
    }
}
