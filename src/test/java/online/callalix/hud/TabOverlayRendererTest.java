/*
 * Runs host.Client through the mixin-applying loader and checks the recorded tab list: header,
 * sorted and shortened names, faces, icons, scores and pings.
 */
package online.callalix.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import host.Start;

import org.junit.jupiter.api.Test;

class TabOverlayRendererTest {

    @Test
    @SuppressWarnings("unchecked")
    void vanillaRenderDrawsTheThemedTabListThroughTheMixin() throws Exception {
        // The server runs at 20 TPS, and each player is one name,prefix,ping,mode,score entry; Me
        // comes first, so it is this client's player.
        List<String> args = new ArrayList<>(List.of("20", "Me,,-1,survival,4", "Zed,,30,spectator,9",
                "bob,,30,survival,1", "Alice,,30,survival,2", "Kirill,[Admin] ,30,creative,5",
                "Vova,Muted Discord ,30,survival,6", "Maximilian_Longname,,30,survival,7"));
        // Fifteen filler players with a score of 0 bring the list to 22.
        for (int i = 0; i < 15; i++) {
            args.add("p" + (char) ('a' + i) + ",,30,survival,0");
        }
        // The stand-in PlayerTabOverlay draws nothing itself: each line comes from the mixin.
        List<String> lines = (List<String>) Start.loader().loadClass("host.Client")
                .getMethod("run", String[].class).invoke(null, (Object) args.toArray(String[]::new));

        assertTrue(lines.get(0).matches("fill \\d+,4 \\d+x\\d+ #D2111113"), lines.get(0));
        String drawn = String.join("\n", lines);
        // The accent-coloured 22 matches the number of listed players, shown beside the TPS and
        // PING labels.
        assertTrue(drawn.contains(" TPS\n") && drawn.contains(" PING\n") && drawn.contains("#F97316 22\n"), drawn);
        List<String> names = lines.stream().filter(line -> line.matches("text .* #FF(F5F5F4|9A9A9A) .*"))
                .map(line -> line.substring(line.indexOf(' ', line.indexOf('#')) + 1)).toList();
        // Unprefixed players sort by name regardless of case, and long names are cut to fit.
        assertEquals(List.of("Alice", "bob", "Max...", "Me"), names.subList(0, 4));
        // After the fillers come the prefixed Vova and Kirill, then the spectator Zed.
        assertEquals(List.of("M...", "[Ad...", "Zed"), names.subList(19, 22));
        // The faces' x positions take two values, so the rows fill two columns.
        assertEquals(2, lines.stream().filter(line -> line.startsWith("face "))
                .map(line -> line.substring(5, line.indexOf(','))).distinct().count());
        // Only Kirill and Vova have prefixes, so the muted and boost icons come from Vova's.
        assertTrue(drawn.contains("tab/admin.png") && drawn.contains("tab/muted.png")
                && drawn.contains("tab/boost.png"), drawn);
        // Zed is a spectator, so 9 is not drawn; Me's ping is unknown.
        assertEquals(List.of("2", "1", "7", "4", "6", "5"), lines.stream()
                .filter(line -> line.contains("#FFD6D3D1 ") && !line.endsWith(" 0"))
                .map(line -> line.substring(line.lastIndexOf(' ') + 1)).toList());
        assertTrue(lines.stream().anyMatch(line -> line.endsWith("#A3A3A3 ?")));
    }
}
