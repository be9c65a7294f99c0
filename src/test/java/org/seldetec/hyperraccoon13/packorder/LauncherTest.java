package org.seldetec.hyperraccoon13.packorder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.launch.Launcher;

class LauncherTest {
    @Test
    void buttonFixesPackOrderOnClick() throws Exception {
        Path gameDir = Path.of("target", "launcher-game");
        Files.createDirectories(gameDir.resolve("config/packorder"));
        Files.writeString(gameDir.resolve("config/packorder/pack_order.json"),
                "{\"expected_order\": [\"A.zip\", \"B.zip\", \"C.zip\"]}");

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Launcher.main(new String[] {"--gameDir", gameDir.toString(),
                    "--enabled", "X.zip,B.zip,Y.zip,A.zip", "--disabled", "C.zip,Z.zip"});
        } finally {
            System.setOut(out);
        }

        // Expected: configured A, B and C move to the front in config order, C leaves the disabled
        // list, and X and Y follow in their earlier relative order.
        assertEquals(List.of(
                "button: ✗",
                "tooltip: Resource packs are out of the configured order. Click to fix.",
                "button: ✓",
                "tooltip: Resource packs are in order",
                "enabled: [A.zip, B.zip, C.zip, X.zip, Y.zip]",
                "disabled: [Z.zip]"), printed.toString(StandardCharsets.UTF_8).lines().toList());
    }
}
