// Stand-in for Fabric Loader's launcher: applies the mods' mixins with the real Mixin and starts
// the stand-in game through a class loader that transforms each game, Fabric and mod class.
package stubs.launch;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
    static final ClassLoader PARENT = Launcher.class.getClassLoader();
    /** Left to the parent loader: the JDK, Mixin, ASM, Gson, SLF4J and the launch classes. */
    private static final List<String> PARENT_PACKAGES = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "com.google.gson.", "org.slf4j.", "stubs.launch.");

    private static IMixinTransformer transformer;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        List<String> modIds = new ArrayList<>();
        List<String> entrypoints = new ArrayList<>();
        List<String> mixinConfigs = new ArrayList<>();
        for (URL url : Collections.list(PARENT.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                // Reads only the id, client entrypoints and mixin configs as plain strings, unlike
                // Fabric Loader, which also accepts mixin entries given as objects.
                ModJson mod = new Gson().fromJson(reader, ModJson.class);
                modIds.add(mod.id);
                entrypoints.addAll(mod.entrypoints.getOrDefault("client", List.of()));
                mixinConfigs.addAll(mod.mixins);
            }
        }
        startMixin(mixinConfigs);

        new GameClassLoader().loadClass("stubs.game.GameSession")
                .getMethod("run", String[].class, List.class, List.class)
                .invoke(null, args, modIds, entrypoints);
    }

    /** Mixin can be set up only once per JVM; later launches reuse its transformer. */
    private static synchronized void startMixin(List<String> mixinConfigs) throws Exception {
        if (transformer != null) {
            return;
        }
        MixinBootstrap.init();
        // Always the client side, unlike Fabric Loader, which sets it from the running
        // environment.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : mixinConfigs) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = ((LaunchService) MixinService.getService()).createTransformer();
    }

    static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private static final class ModJson {
        private String id;
        private Map<String, List<String>> entrypoints = Map.of();
        private List<String> mixins = List.of();
    }

    private static final class GameClassLoader extends ClassLoader {
        GameClassLoader() {
            super(PARENT);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (PARENT_PACKAGES.stream().anyMatch(name::startsWith)) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    // Only Mixin transforms classes here, unlike Fabric Loader, which also applies
                    // its own transformers such as access wideners.
                    byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                return loaded;
            }
        }
    }
}
