/*
 * The shared HUD layout: each owner reserves a width from the top-right corner, and other
 * elements move aside by the widest; a width of 0 frees it.
 */
package ru.dravetor.kestrel.core.layout;

import java.util.HashMap;
import java.util.Map;

public final class VanillaHudLayout {
    private static final Map<String, Integer> TOP_RIGHT = new HashMap<>();

    private VanillaHudLayout() {
    }

    public static void reserveTopRight(String owner, int width) {
        TOP_RIGHT.put(owner, width);
    }

    public static int reservedTopRight() {
        return TOP_RIGHT.values().stream().mapToInt(Integer::intValue).max().orElse(0);
    }
}
