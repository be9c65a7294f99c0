/*
 * Reduces a pack path or name to a lowercase key for comparison. Null or blank input gives an
 * empty string; otherwise backslashes become slashes, trailing slashes are dropped, only the part
 * after the last slash is kept, and a trailing .zip in any case is cut off.
 */
package org.seldetec.hyperraccoon13.packorder;

import java.util.Locale;

public final class PackNameHelper {
    private PackNameHelper() {
    }

    public static String normalize(String input) {
        if (input == null) {
            return "";
        }

        String normalized = input.trim();
        if (normalized.isEmpty()) {
            return "";
        }

        normalized = normalized.replace('\\', '/');
        while (normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }

        int lastSlash = normalized.lastIndexOf('/');
        if (lastSlash >= 0) {
            normalized = normalized.substring(lastSlash + 1);
        }

        // The .zip check ignores case, so " packs\Faithful.ZIP/ " becomes "faithful".
        if (normalized.length() >= 4 && normalized.regionMatches(true, normalized.length() - 4, ".zip", 0, 4)) {
            normalized = normalized.substring(0, normalized.length() - 4);
        }

        return normalized.toLowerCase(Locale.ROOT);
    }
}
