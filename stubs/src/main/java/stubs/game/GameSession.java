// Stand-in for a Minecraft client session, loaded through the launcher's transforming class loader:
// starts the mods, opens the pack screen, clicks the mod's button, closes the screen, prints the packs.
package stubs.game;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_3283;
import net.minecraft.class_3288;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_5375;

public final class GameSession {
    private GameSession() {
    }

    public static void run(String[] args, List<String> modIds, List<String> entrypoints) throws Exception {
        Path gameDir = Path.of("");
        List<class_3288> enabled = List.of();
        List<class_3288> disabled = List.of();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--gameDir" -> gameDir = Path.of(args[i + 1]);
                case "--enabled" -> enabled = profiles(args[i + 1]);
                case "--disabled" -> disabled = profiles(args[i + 1]);
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        FabricLoader.getInstance().setGameDir(gameDir);

        ClassLoader loader = GameSession.class.getClassLoader();
        for (String modId : modIds) {
            // Loads only each found mod's en_us file, unlike Minecraft, which also loads its own
            // texts and those of the selected language.
            try (InputStream in = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
                if (in != null) {
                    class_2588.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
                }
            }
        }
        for (String entrypoint : entrypoints) {
            ((ClientModInitializer) Class.forName(entrypoint, true, loader).getConstructor().newInstance())
                    .onInitializeClient();
        }

        class_310 client = new class_310(new class_3283(enabled, disabled));
        client.reloadResources();
        class_5375 screen = new class_5375(client.method_1520());
        // A fixed scaled size, unlike Minecraft, which derives it from the window and GUI scale.
        client.openScreen(screen, 427, 240);
        class_4185 button = (class_4185) screen.children().get(0);
        class_4587 matrices = new class_4587();
        button.method_25394(matrices, button.x + 1, button.y + 1, 0);
        button.method_25402(button.x + 1, button.y + 1, 0);
        button.method_25394(matrices, button.x + 1, button.y + 1, 0);
        screen.close();

        System.out.println("enabled: " + names(client.method_1520().method_14444()));
        System.out.println("disabled: " + names(client.method_1520().getDisabled()));
    }

    private static List<class_3288> profiles(String fileNames) {
        return Arrays.stream(fileNames.split(",")).filter(name -> !name.isBlank())
                .map(name -> new class_3288("file/" + name, new class_2585(name))).toList();
    }

    private static List<String> names(List<class_3288> profiles) {
        return profiles.stream().map(profile -> profile.method_14457().getString()).toList();
    }
}
