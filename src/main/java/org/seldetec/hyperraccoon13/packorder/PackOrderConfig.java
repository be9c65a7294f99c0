/*
 * Loads the expected pack order from pack_order.json in a packorder folder under the Fabric config
 * directory, writing an empty default file first if none exists. Gson reads the file, and the list
 * is cleaned of null, blank and duplicate entries. Callers receive the list as an immutable copy.
 * A read or parse failure is logged and yields an empty order instead.
 */
package org.seldetec.hyperraccoon13.packorder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PackOrderConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(PackOrderClient.MOD_ID);
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Maps to the JSON key expected_order. If the file sets that key to null, Gson leaves this
     * field null, and both the getter and sanitize handle that.
     */
    @SerializedName("expected_order")
    private List<String> expectedOrder = new ArrayList<>();

    /**
     * Returns an unmodifiable copy, or an empty list when the field is null, so callers cannot
     * change the config's list.
     */
    public List<String> getExpectedOrder() {
        return expectedOrder == null ? List.of() : List.copyOf(expectedOrder);
    }

    /**
     * The file is read from disk on every call and nothing is cached, so edits to the file take
     * effect on the next call.
     */
    public static PackOrderConfig load() {
        Path path = getConfigPath();
        try {
            if (Files.notExists(path)) {
                createDefaultFile(path);
            }

            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                PackOrderConfig config = GSON.fromJson(reader, PackOrderConfig.class);
                // Gson returns null for an empty file, so an empty default instance is used
                // instead.
                if (config == null) {
                    config = new PackOrderConfig();
                }
                config.expectedOrder = sanitize(config.expectedOrder);
                return config;
            }
        } catch (IOException | JsonParseException e) {
            // I/O errors end here, including a failure to create the default file, and so does
            // malformed JSON; either way the result is an empty order.
            LOGGER.error("Failed to load pack order config from {}", path, e);
            return new PackOrderConfig();
        }
    }

    private static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(PackOrderClient.MOD_ID).resolve("pack_order.json");
    }

    private static void createDefaultFile(Path path) throws IOException {
        Files.createDirectories(path.getParent());
        PackOrderConfig defaultConfig = new PackOrderConfig();
        defaultConfig.expectedOrder = List.of();
        try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
            GSON.toJson(defaultConfig, writer);
        }
        LOGGER.info("Created default pack order config at {}", path);
    }

    /**
     * Trims each entry and keeps only the first copy of each trimmed string, in its original
     * position. For example, [" a ", null, "", "b", "a"] becomes ["a", "b"]. Matching here is
     * case-sensitive; case is folded later by PackNameHelper.
     */
    private static List<String> sanitize(List<String> raw) {
        if (raw == null || raw.isEmpty()) {
            return List.of();
        }

        LinkedHashSet<String> unique = new LinkedHashSet<>();
        for (String entry : raw) {
            if (entry == null) {
                continue;
            }

            String trimmed = entry.trim();
            if (!trimmed.isEmpty()) {
                unique.add(trimmed);
            }
        }

        return List.copyOf(unique);
    }
}
