/*
 * Keeps the HUD settings in static fields and saves them as a properties file in the Forge config
 * directory. load() fills the fields from the file, or writes the defaults if the file is missing;
 * save() writes the fields back. Read and write failures are silently ignored.
 */
package ru.dravetor.vanillahud.client.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraftforge.fml.loading.FMLPaths;

public final class ArmorHudConfig {
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("vanilla-armor-hud.properties");
    public static Side side = Side.AUTO;
    public static boolean enabled = true;
    public static boolean mirrored = false;
    public static boolean breakSound = true;
    public static boolean showBreakWarning = true;
    public static boolean showRemainingDurability = false;

    private ArmorHudConfig() {
    }

    public static void load() {
        // A missing file is created from the field defaults, so the next load finds every key.
        if (!Files.exists(FILE)) {
            save();
            return;
        }

        Properties values = new Properties();
        try (Reader reader = Files.newBufferedReader(FILE)) {
            values.load(reader);
            // An unknown side such as TOP keeps the current one; later keys still load.
            try {
                side = Side.valueOf(values.getProperty("side", Side.AUTO.name()));
            } catch (IllegalArgumentException ignored) {
            }
            // parseBoolean ignores case and treats any value other than true, including a typo, as
            // false.
            enabled = Boolean.parseBoolean(values.getProperty("enabled", "true"));
            mirrored = Boolean.parseBoolean(values.getProperty("mirrored", "false"));
            breakSound = Boolean.parseBoolean(values.getProperty("breakSound", "true"));
            showBreakWarning = Boolean.parseBoolean(values.getProperty("showBreakWarning", "true"));
            showRemainingDurability = Boolean.parseBoolean(values.getProperty("showRemainingDurability", "false"));
        } catch (IOException | IllegalArgumentException ignored) {
        }
    }

    public static void save() {
        Properties values = new Properties();
        values.setProperty("side", side.name());
        values.setProperty("enabled", Boolean.toString(enabled));
        values.setProperty("mirrored", Boolean.toString(mirrored));
        values.setProperty("breakSound", Boolean.toString(breakSound));
        values.setProperty("showBreakWarning", Boolean.toString(showBreakWarning));
        values.setProperty("showRemainingDurability", Boolean.toString(showRemainingDurability));
        try {
            // Creates the config directory if it is absent so opening the writer does not fail.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                values.store(writer, "Vanilla Armor HUD client settings");
            }
        } catch (IOException ignored) {
        }
    }

    public enum Side {
        AUTO,
        LEFT,
        RIGHT;

        public Side next() {
            // Wraps around: RIGHT.next() gives (2 + 1) % 3 = 0, which is AUTO.
            return values()[(ordinal() + 1) % values().length];
        }

        public Side previous() {
            // Adding the length before subtracting keeps the index non-negative: AUTO.previous()
            // gives (0 + 3 - 1) % 3 = 2, which is RIGHT.
            return values()[(ordinal() + values().length - 1) % values().length];
        }
    }
}
