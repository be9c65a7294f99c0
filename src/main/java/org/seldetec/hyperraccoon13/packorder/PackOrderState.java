/*
 * Keeps a single shared needsFix flag by comparing the normalized names of the enabled packs
 * against the configured order. It can also rewrite the pack screen's enabled list to match that
 * order. Reloads and screen init call refresh directly, the button's render calls tick, and clicks
 * call applyFix. Every public method synchronizes on the class, so the flag and counter change
 * under one lock.
 */
package org.seldetec.hyperraccoon13.packorder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_310;
import net.minecraft.class_3288;

import org.seldetec.hyperraccoon13.packorder.mixin.PackScreenAccessor;
import org.seldetec.hyperraccoon13.packorder.mixin.ResourcePackOrganizerAccessor;

/**
 * Lightweight tracker that:
 * - Detects whether enabled packs match the configured order.
 * - Exposes a fix routine that reorders the enabled packs, enabling configured packs that are currently disabled.
 */
public final class PackOrderState {
    /**
     * True when a configured pack is not enabled or the enabled configured packs are out of order;
     * false when the config is empty.
     */
    private static boolean needsFix = false;
    private static int tickCounter = 0;

    private PackOrderState() {
    }

    public static synchronized void tick(PackScreenAccessor screenAccessor) {
        tickCounter++;
        // Refreshes only on every fifth render, i.e. on calls 5, 10, 15 and so on, so the config
        // file is not re-read every frame.
        if (tickCounter % 5 == 0) {
            refresh(screenAccessor);
        }
    }


    public static synchronized void refresh(class_310 client) {
        if (client == null) return;
        // Copies the client's enabled list before comparing, so the comparison does not work on
        // that live list.
        updateState(new ArrayList<>(client.method_1520().method_14444()));
    }

    public static synchronized void refresh(PackScreenAccessor screenAccessor) {
        ResourcePackOrganizerAccessor accessor = (ResourcePackOrganizerAccessor) screenAccessor.getOrganizer();
        updateState(new ArrayList<>(accessor.getEnabledPacks()));
    }

    public static synchronized boolean needsFix() {
        return needsFix;
    }

    public static synchronized boolean isApplying() {
        return false;
    }

    public static synchronized void applyFix(class_310 client, PackScreenAccessor screenAccessor) {
        // The config is re-read here, so a click uses the file's current contents.
        List<String> configuredOrder = PackOrderConfig.load().getExpectedOrder();

        ResourcePackOrganizerAccessor accessor = (ResourcePackOrganizerAccessor) screenAccessor.getOrganizer();

        List<class_3288> enabled = accessor.getEnabledPacks();
        List<class_3288> disabled = accessor.getDisabledPacks();

        // Enabled packs come first, so when an enabled and a disabled pack share a normalized
        // name, the enabled one is chosen.
        List<class_3288> allProfiles = new ArrayList<>();
        allProfiles.addAll(enabled);
        allProfiles.addAll(disabled);

        // Build a new enabled list from config order, then add any unconfigured enabled packs.
        List<class_3288> fixedEnabled = buildFixedEnabledOrder(configuredOrder, enabled, allProfiles);

        // These are the organizer's own lists, so clearing and refilling changes the screen's
        // enabled packs in place.
        enabled.clear();
        enabled.addAll(fixedEnabled);

        // Configured packs that were disabled are moved out of the disabled list, so no pack ends
        // up in both lists.
        disabled.removeIf(fixedEnabled::contains);

        // Asks the screen to rebuild from the edited lists before the flag is recomputed.
        screenAccessor.packorder$refresh();

        // Refresh to update button instantly (no wait)
        updateState(new ArrayList<>(enabled));
    }

    private static void updateState(List<class_3288> enabledProfiles) {
        List<String> configuredOrder = PackOrderConfig.load().getExpectedOrder();
        // With no configured order, any pack arrangement counts as correct.
        if (configuredOrder.isEmpty()) {
            needsFix = false;
            return;
        }

        List<String> expected = new ArrayList<>();
        for (String configured : configuredOrder) {
            expected.add(PackNameHelper.normalize(configured));
        }

        List<String> current = new ArrayList<>();
        for (class_3288 profile : enabledProfiles) {
            current.add(normalizeProfile(profile));
        }

        Set<String> expectedSet = new HashSet<>(expected);
        Set<String> currentSet = new HashSet<>(current);

        // Keeps the enabled packs that are configured, in their enabled order, with each name
        // listed once.
        List<String> currentRelevant = new ArrayList<>();
        for (String value : current) {
            if (expectedSet.contains(value) && !currentRelevant.contains(value)) {
                currentRelevant.add(value);
            }
        }

        // Keeps the configured names that are enabled, in config order, so both lists cover the
        // same names.
        List<String> expectedRelevant = new ArrayList<>();
        for (String value : expected) {
            if (currentSet.contains(value)) {
                expectedRelevant.add(value);
            }
        }

        boolean missingRequiredPack = !currentSet.containsAll(expectedSet);
        // For example, config [a, b, c] with enabled [x, b, a] gives [b, a] against [a, b], so the
        // order is wrong; c is missing as well.
        boolean wrongOrder = !currentRelevant.equals(expectedRelevant);
        needsFix = missingRequiredPack || wrongOrder;
    }

    private static List<class_3288> buildFixedEnabledOrder(List<String> configuredOrder,
                                                           List<class_3288> currentlyEnabled,
                                                           List<class_3288> allProfiles) {
        List<class_3288> result = new ArrayList<>();
        Set<String> handled = new HashSet<>();

        // For each configured name, takes the first pack with that normalized name, enabled or
        // disabled, and places it in config order.
        for (String configured : configuredOrder) {
            String wanted = PackNameHelper.normalize(configured);
            for (class_3288 profile : allProfiles) {
                String actual = normalizeProfile(profile);
                // Each normalized name is placed in config order at most once, even when several
                // packs or config entries normalize to the same name.
                if (handled.contains(actual)) {
                    continue;
                }

                if (actual.equals(wanted)) {
                    result.add(profile);
                    handled.add(actual);
                    break;
                }
            }
        }

        // Enabled packs that match no configured name stay enabled and follow the configured ones,
        // in their current order.
        for (class_3288 profile : currentlyEnabled) {
            if (!result.contains(profile)) {
                result.add(profile);
            }
        }

        return result;
    }

    /**
     * The display name is preferred; the internal id is used only when the display name normalizes
     * to an empty string.
     */
    private static String normalizeProfile(class_3288 profile) {
        String display = PackNameHelper.normalize(profile.method_14457().getString());
        String internal = PackNameHelper.normalize(profile.method_14463());
        return !display.isEmpty() ? display : internal;
    }
}
