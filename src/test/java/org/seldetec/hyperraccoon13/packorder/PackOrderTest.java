package org.seldetec.hyperraccoon13.packorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_3283;
import net.minecraft.class_3288;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PackOrderTest {
    private static final Path GAME_DIR = Path.of("target", "test-game");
    private static final Path CONFIG = GAME_DIR.resolve("config/packorder/pack_order.json");

    @BeforeAll
    static void startMod() {
        // Set first, so config paths resolve under target/test-game/config rather than the working
        // directory.
        FabricLoader.getInstance().setGameDir(GAME_DIR);
        new PackOrderClient().onInitializeClient();
    }

    @Test
    void normalizeReducesPathsToLowercaseBaseNames() {
        // Expected trace: the input is trimmed, the trailing slash and folder are dropped, the
        // extension is removed and the rest is lowercased.
        assertEquals("faithful", PackNameHelper.normalize(" Packs\\Faithful.ZIP/ "));
        assertEquals("", PackNameHelper.normalize(" "));
        assertEquals("", PackNameHelper.normalize(null));
    }

    @Test
    void loadCreatesMissingFileAndDropsBadEntries() throws IOException {
        Files.deleteIfExists(CONFIG);
        assertEquals(List.of(), PackOrderConfig.load().getExpectedOrder());
        assertTrue(Files.readString(CONFIG).contains("\"expected_order\": []"));

        // Expected: null, blank and repeated entries are dropped, ' b ' is trimmed, and first-seen
        // order is kept.
        Files.writeString(CONFIG, "{\"expected_order\": [\"a\", null, \" \", \" b \", \"a\"]}");
        assertEquals(List.of("a", "b"), PackOrderConfig.load().getExpectedOrder());

        // Truncated JSON must give an empty order instead of an exception.
        Files.writeString(CONFIG, "{\"expected_order\": [");
        assertEquals(List.of(), PackOrderConfig.load().getExpectedOrder());
    }

    @Test
    void reloadChecksEnabledPacksAgainstConfig() throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{\"expected_order\": [\"A.zip\", \"B.zip\"]}");
        assertTrue(needsFixAfterReload("A.zip", "X.zip"), "configured pack missing");
        assertTrue(needsFixAfterReload("B.zip", "A.zip"), "wrong order");
        // The blank-named pack is B by its internal name and comes after A, so A, B is in order.
        assertFalse(needsFixAfterReload("X.zip", "A.zip", "", "Y.zip"), "unconfigured packs ignored");
        // 'a' normalizes like 'A.zip', so the order A, B still holds.
        assertFalse(needsFixAfterReload("A.zip", "a", "B.zip"), "names that normalize alike count once");

        Files.writeString(CONFIG, "{\"expected_order\": []}");
        assertFalse(needsFixAfterReload("B.zip"), "empty config");
    }

    /** A blank display name stands for a pack whose internal name is file/B.zip. */
    private static boolean needsFixAfterReload(String... displayNames) {
        List<class_3288> enabled = new ArrayList<>();
        for (String name : displayNames) {
            enabled.add(new class_3288("file/" + (name.isEmpty() ? "B.zip" : name), new class_2585(name)));
        }
        new class_310(new class_3283(enabled, List.of())).reloadResources();
        return PackOrderState.needsFix();
    }
}
