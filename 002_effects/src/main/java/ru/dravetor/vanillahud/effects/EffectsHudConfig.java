/*
 * Keeps the effects HUD settings in mutable static fields and persists them to a properties file
 * in the loader's config directory. load reads the file and falls back to a default for each
 * missing key, or writes the current values out when the file is absent. save writes all four
 * fields back. The nested enums supply the cyclic next and previous steps that the settings screen
 * uses.
 */
package ru.dravetor.vanillahud.effects;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class EffectsHudConfig {
	/**
	 * Resolved once when the class loads; the parent directory is created on save if needed.
	 */
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("vanilla-effects-hud.properties");

	public static DisplayMode displayMode = DisplayMode.BOTH;
	public static Layout layout = Layout.HORIZONTAL;
	public static boolean enabled = true;
	public static boolean showEffectName = false;

	private EffectsHudConfig() {
	}

	public static void load() {
		// A missing file is created from the current field values, which are still the defaults on
		// first start.
		if (!Files.exists(FILE)) {
			save();
			return;
		}
		Properties values = new Properties();
		// An IOException, or an IllegalArgumentException from a malformed escape in the file,
		// stops the load; fields not yet assigned keep their current values.
		try (Reader reader = Files.newBufferedReader(FILE)) {
			values.load(reader);
			// An unknown name keeps the field as it is; later keys still load.
			try {
				displayMode = DisplayMode.valueOf(values.getProperty("displayMode", DisplayMode.BOTH.name()));
			} catch (IllegalArgumentException ignored) {
			}
			try {
				layout = Layout.valueOf(values.getProperty("layout", Layout.HORIZONTAL.name()));
			} catch (IllegalArgumentException ignored) {
			}
			// parseBoolean returns true only for "true" in any letter case, so any other text
			// turns the module off.
			enabled = Boolean.parseBoolean(values.getProperty("enabled", "true"));
			showEffectName = Boolean.parseBoolean(values.getProperty("showEffectName", "false"));
		} catch (IOException | IllegalArgumentException ignored) {
		}
	}

	public static void save() {
		Properties values = new Properties();
		values.setProperty("displayMode", displayMode.name());
		values.setProperty("layout", layout.name());
		values.setProperty("enabled", Boolean.toString(enabled));
		values.setProperty("showEffectName", Boolean.toString(showEffectName));
		try {
			// Write failures are swallowed, so settings then live only in memory until the next
			// successful save.
			Files.createDirectories(FILE.getParent());
			try (Writer writer = Files.newBufferedWriter(FILE)) {
				values.store(writer, "Vanilla Effects HUD client settings");
			}
		} catch (IOException ignored) {
		}
	}

	public enum DisplayMode {
		BOTH,
		TIME_ONLY,
		BAR_ONLY;

		/**
		 * Cycles BOTH to TIME_ONLY to BAR_ONLY and back to BOTH; previous walks the same ring in
		 * reverse.
		 */
		public DisplayMode next() {
			return switch (this) {
				case BOTH -> TIME_ONLY;
				case TIME_ONLY -> BAR_ONLY;
				case BAR_ONLY -> BOTH;
			};
		}

		public DisplayMode previous() {
			return switch (this) {
				case BOTH -> BAR_ONLY;
				case TIME_ONLY -> BOTH;
				case BAR_ONLY -> TIME_ONLY;
			};
		}
	}

	public enum Layout {
		HORIZONTAL,
		VERTICAL;

		public Layout next() {
			return this == HORIZONTAL ? VERTICAL : HORIZONTAL;
		}

		public Layout previous() {
			// With only two values, stepping back is the same as stepping forward.
			return next();
		}
	}
}
