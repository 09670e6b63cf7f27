/*
 * Checks how TabIcons reads a role and statuses from a player's tab list text, built here from a
 * team prefix and the name.
 */
package online.callalix.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.GameType;
import net.minecraft.world.scores.PlayerTeam;

import org.junit.jupiter.api.Test;

class TabIconsTest {

    /**
     * The prefix goes both into the player's team and in front of the name in the display text.
     */
    private static TabIcons.Decorations of(String prefix, String name) {
        PlayerTeam team = new PlayerTeam("team", Component.literal(prefix), Component.literal(""));
        PlayerInfo info = new PlayerInfo(new GameProfile(UUID.randomUUID(), name), GameType.SURVIVAL, 0, team);
        return TabIcons.of(info, Component.literal(prefix + name));
    }

    @Test
    void rolesGoByEnumOrderAndKeysMustStartAWord() {
        // Admin wins over VIP, although VIP comes first in the text.
        assertEquals(TabIcons.Role.ADMIN, of("[VIP] [Admin] ", "Steve").role());
        assertEquals(TabIcons.Role.DEPRESIDENT, of("Vice President ", "Steve").role());
        assertEquals(TabIcons.Role.FIXER, of("Модеры ", "Steve").role());
        assertEquals(TabIcons.Role.PLAYER, of("", "scope").role());
        // With no key found, the role is PLAYER and the status list is empty.
        assertEquals(new TabIcons.Decorations(TabIcons.Role.PLAYER, List.of()), of("", "Steve"));
    }

    @Test
    void colourCodesAreStrippedAndStatusesAddUp() {
        assertEquals(TabIcons.Role.ADMIN, of("§cAdmin ", "Steve").role());
        assertEquals(TabIcons.Role.EXTRA, of("&6Vip ", "Steve").role());
        assertEquals(TabIcons.Role.TANK, of("&#ff8800Tank ", "Steve").role());
        // Both statuses are found, listed as MUTED then BOOST, although Nitro comes first in the
        // text.
        assertEquals(List.of(TabIcons.Status.MUTED, TabIcons.Status.BOOST), of("§7Nitro Muted ", "Steve").statuses());
    }
}
