/*
 * Draws the player's visible status effects as cards anchored at the top right of the HUD, in
 * place of the vanilla effect display. render decides whether anything is drawn and tells
 * VanillaHudLayout how much width it uses. renderEffectList lays the cards out leftward or
 * downward and records each effect's starting duration in the shared DURATIONS map, so the
 * progress bar shows remaining time over starting time. Cards come in a compact 24x24 form or an
 * expanded 120x32 form with name and level. The display mode chooses whether time text, the bar or
 * both appear.
 */
package ru.dravetor.vanillahud.effects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

import ru.dravetor.kestrel.core.layout.VanillaHudLayout;

public final class EffectsHudRenderer {
	private static final int CARD_SIZE = 24;
	private static final int EXPANDED_WIDTH = 120;
	private static final int EXPANDED_HEIGHT = 32;
	private static final int CARD_GAP = 2;
	private static final int ICON_SIZE = 12;
	private static final float TIME_SCALE = 0.65F;
	private static final int BAR_INSET = 3;
	private static final Identifier EFFECT_BACKGROUND = Identifier.withDefaultNamespace("hud/effect_background");
	private static final Identifier AMBIENT_EFFECT_BACKGROUND = Identifier.withDefaultNamespace("hud/effect_background_ambient");
	private static final Identifier INVENTORY_EFFECT_BACKGROUND = Identifier.withDefaultNamespace("container/inventory/effect_background");
	private static final Identifier INVENTORY_AMBIENT_EFFECT_BACKGROUND = Identifier.withDefaultNamespace("container/inventory/effect_background_ambient");
	/**
	 * Maps each effect to its start and last-seen duration. It is cleared whenever nothing is
	 * drawn and pruned after each pass, so a returning effect starts from a fresh maximum.
	 */
	private static final Map<Holder<MobEffect>, DurationState> DURATIONS = new HashMap<>();

	private EffectsHudRenderer() {
	}

	public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		Minecraft client = Minecraft.getInstance();
		if (!EffectsHudConfig.enabled) {
			DURATIONS.clear();
			// Reserving zero frees the top-right space for other elements while the module is off
			// or hidden.
			VanillaHudLayout.reserveTopRight("effects", 0);
			return;
		}
		if (client.player == null || client.gui.hud.isHidden()) {
			DURATIONS.clear();
			VanillaHudLayout.reserveTopRight("effects", 0);
			return;
		}
		// x is the left edge of the rightmost card, 8 pixels from the right edge: a GUI width of
		// 320 with compact cards gives 320 - 24 - 8 = 288.
		int x = graphics.guiWidth() - cardWidth() - 8;
		int y = 8;
		renderEffectList(graphics, x, y, false);
	}

	private static void renderEffectList(GuiGraphicsExtractor graphics, int x, int y, boolean inventory) {
		Minecraft client = Minecraft.getInstance();
		if (client.player == null) {
			DURATIONS.clear();
			return;
		}
		// Effects whose showIcon is false get no card and do not count toward the reserved width.
		List<MobEffectInstance> effects = visibleEffects(client.player.getActiveEffects());
		if (effects.isEmpty()) {
			DURATIONS.clear();
			if (!inventory) {
				VanillaHudLayout.reserveTopRight("effects", 0);
			}
			return;
		}
		// When the inventory flag is set, cards expand only if at least 128 pixels remain right of
		// x; on the HUD path they expand whenever names are on.
		boolean expanded = EffectsHudConfig.showEffectName && (!inventory || graphics.guiWidth() - x >= EXPANDED_WIDTH + 8);
		int width = expanded ? EXPANDED_WIDTH : CARD_SIZE;
		int height = expanded ? EXPANDED_HEIGHT : CARD_SIZE;
		boolean horizontal = EffectsHudConfig.layout == EffectsHudConfig.Layout.HORIZONTAL;
		if (!inventory) {
			// For example, three compact cards need 3 * (24 + 2) - 2 = 76 pixels, and 84 is
			// reserved with the margin; a vertical column reserves one card width.
			int totalWidth = horizontal ? effects.size() * (width + CARD_GAP) - CARD_GAP : width;
			VanillaHudLayout.reserveTopRight("effects", totalWidth + 8);
		}
		Map<Holder<MobEffect>, Boolean> active = new HashMap<>();
		for (MobEffectInstance effect : effects) {
			Holder<MobEffect> type = effect.getEffect();
			active.put(type, Boolean.TRUE);
			DurationState state = updateDuration(type, effect.getDuration());
			renderCard(graphics, effect, state.maximumDuration, x, y, expanded);
			if (horizontal) {
				// Horizontal layout moves left, so the first effect is rightmost and later ones
				// grow toward the centre.
				x -= width + CARD_GAP;
			} else {
				y += height + CARD_GAP;
			}
		}
		// Drops durations of effects that ended, so DURATIONS holds only effects drawn in this
		// pass.
		DURATIONS.keySet().retainAll(active.keySet());
	}

	private static List<MobEffectInstance> visibleEffects(Collection<MobEffectInstance> activeEffects) {
		List<MobEffectInstance> result = new ArrayList<>();
		for (MobEffectInstance effect : activeEffects) {
			if (effect.showIcon()) {
				result.add(effect);
			}
		}
		return result;
	}

	// Keeps the starting duration while the effect counts down; a longer duration means it was reapplied.
	private static DurationState updateDuration(Holder<MobEffect> effect, int duration) {
		DurationState oldState = DURATIONS.get(effect);
		// A negative duration means infinite; it is stored as is, and the card shows a full bar
		// and the ∞ sign.
		if (duration < 0) {
			DurationState infinite = new DurationState(duration, duration);
			DURATIONS.put(effect, infinite);
			return infinite;
		}
		// Keeps the maximum while the effect counts down: last 600 and now 599 keeps the old
		// start, but now 1200 is treated as reapplied and becomes the new maximum. Leaving
		// infinite also resets it.
		if (oldState == null || oldState.lastDuration < 0 || duration > oldState.lastDuration) {
			DurationState fresh = new DurationState(duration, duration);
			DURATIONS.put(effect, fresh);
			return fresh;
		}
		DurationState updated = new DurationState(oldState.maximumDuration, duration);
		DURATIONS.put(effect, updated);
		return updated;
	}

	private static void renderCard(
		GuiGraphicsExtractor graphics,
		MobEffectInstance effect,
		int maximumDuration,
		int x,
		int y,
		boolean expanded
	) {
		if (expanded) {
			renderExpandedCard(graphics, effect, maximumDuration, x, y);
			return;
		}
		graphics.blitSprite(
			RenderPipelines.GUI_TEXTURED,
			effect.isAmbient() ? AMBIENT_EFFECT_BACKGROUND : EFFECT_BACKGROUND,
			x,
			y,
			CARD_SIZE,
			CARD_SIZE
		);
		// BAR_ONLY has no time text, so the icon grows to 16 and drops 1 pixel; otherwise a
		// 12-pixel icon at y+2 leaves room for text at y+16.
		int iconSize = EffectsHudConfig.displayMode == EffectsHudConfig.DisplayMode.BAR_ONLY ? 16 : ICON_SIZE;
		int iconY = EffectsHudConfig.displayMode == EffectsHudConfig.DisplayMode.BAR_ONLY ? 3 : 2;
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Hud.getMobEffectSprite(effect.getEffect()), x + (CARD_SIZE - iconSize) / 2, y + iconY, iconSize, iconSize);
		if (EffectsHudConfig.displayMode != EffectsHudConfig.DisplayMode.BAR_ONLY) {
			String time = formatTime(effect.getDuration());
			int fullWidth = Minecraft.getInstance().font.width(time);
			graphics.pose().pushMatrix();
			// The text is scaled around the translated origin, so centring uses the scaled width:
			// a 20-pixel string becomes 13 wide and is offset (24 - 13) / 2 = 5.5.
			graphics.pose().translate(x + (CARD_SIZE - fullWidth * TIME_SCALE) / 2.0F, y + 16);
			graphics.pose().scale(TIME_SCALE, TIME_SCALE);
			graphics.text(Minecraft.getInstance().font, time, 0, 0, 0xFFFFFFFF, true);
			graphics.pose().popMatrix();
		}
		if (EffectsHudConfig.displayMode != EffectsHudConfig.DisplayMode.TIME_ONLY) {
			// Infinite or unknown maxima show a full bar; otherwise it is the remaining fraction,
			// so 300 of 1200 ticks gives 0.25.
			float progress = effect.getDuration() < 0 || maximumDuration <= 0
				? 1.0F
				: Math.clamp((float) effect.getDuration() / maximumDuration, 0.0F, 1.0F);
			int barWidth = CARD_SIZE - BAR_INSET * 2;
			// The bar is 18 pixels at most and never below 1, so a nearly expired effect still
			// shows a sliver; 0.25 * 18 = 4.5 rounds to 5.
			int width = Math.max(1, Math.round(barWidth * progress));
			graphics.fill(x + BAR_INSET, y + 21, x + BAR_INSET + width, y + 22, progressColor(progress));
		}
	}

	private static void renderExpandedCard(GuiGraphicsExtractor graphics, MobEffectInstance effect, int maximumDuration, int x, int y) {
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, effect.isAmbient() ? INVENTORY_AMBIENT_EFFECT_BACKGROUND : INVENTORY_EFFECT_BACKGROUND, x, y, EXPANDED_WIDTH, EXPANDED_HEIGHT);
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Hud.getMobEffectSprite(effect.getEffect()), x + 7, y + 7, 18, 18);
		String name = effect.getEffect().value().getDisplayName().getString();
		// Amplifier 0 is level one and gets no numeral; amplifier 1 appends "II".
		if (effect.getAmplifier() > 0) {
			name += " " + roman(effect.getAmplifier() + 1);
		}
		graphics.text(Minecraft.getInstance().font, name, x + 32, y + 6, 0xFFFFFFFF, true);
		if (EffectsHudConfig.displayMode != EffectsHudConfig.DisplayMode.BAR_ONLY) {
			graphics.text(Minecraft.getInstance().font, formatTime(effect.getDuration()), x + 32, y + 17, 0xFFB0B0B0, false);
		}
		if (EffectsHudConfig.displayMode != EffectsHudConfig.DisplayMode.TIME_ONLY) {
			float progress = effect.getDuration() < 0 || maximumDuration <= 0
				? 1.0F
				: Math.clamp((float) effect.getDuration() / maximumDuration, 0.0F, 1.0F);
			int barWidth = EXPANDED_WIDTH - BAR_INSET * 2;
			int width = Math.max(1, Math.round(barWidth * progress));
			// The full-width dark track is drawn first so the coloured fill covers only its left
			// part.
			graphics.fill(x + BAR_INSET, y + 28, x + BAR_INSET + barWidth, y + 29, 0xFF303030);
			graphics.fill(x + BAR_INSET, y + 28, x + BAR_INSET + width, y + 29, progressColor(progress));
		}
	}

	/**
	 * Used only to place the first card on the HUD path, where expansion depends on showEffectName
	 * alone.
	 */
	private static int cardWidth() {
		return EffectsHudConfig.showEffectName ? EXPANDED_WIDTH : CARD_SIZE;
	}

	private static String roman(int level) {
		return switch (level) {
			case 1 -> "I";
			case 2 -> "II";
			case 3 -> "III";
			case 4 -> "IV";
			case 5 -> "V";
			case 6 -> "VI";
			case 7 -> "VII";
			case 8 -> "VIII";
			case 9 -> "IX";
			case 10 -> "X";
			// Levels above 10, or below 1, fall back to plain decimal digits.
			default -> Integer.toString(level);
		};
	}

	private static String formatTime(int duration) {
		if (duration < 0) {
			return "∞";
		}
		// Converts ticks at 20 per second and rounds up, so 1 tick shows 0:01 and 1201 ticks gives
		// 61 seconds, shown as "1:01".
		int seconds = Math.max(0, (duration + 19) / 20);
		return "%d:%02d".formatted(seconds / 60, seconds % 60);
	}

	private static int progressColor(float progress) {
		if (progress >= 0.75F) {
			// Each quarter band from 0.25 upward blends linearly between two fixed colours, and
			// below 0.25 one fixed colour is used; 0.875 sits halfway through the top band.
			return blend(0xFFF0E85A, 0xFF58C85A, (progress - 0.75F) / 0.25F);
		}
		if (progress >= 0.5F) {
			return blend(0xFFFF9A24, 0xFFF0E85A, (progress - 0.5F) / 0.25F);
		}
		if (progress >= 0.25F) {
			return blend(0xFFD83A3A, 0xFFFF9A24, (progress - 0.25F) / 0.25F);
		}
		return 0xFFD83A3A;
	}

	private static int blend(int from, int to, float amount) {
		// Interpolates red, green and blue separately and forces full alpha; callers pass amounts
		// in 0 to 1, so each channel stays within 0 to 255.
		int red = Math.round(((from >>> 16) & 0xFF) + (((to >>> 16) & 0xFF) - ((from >>> 16) & 0xFF)) * amount);
		int green = Math.round(((from >>> 8) & 0xFF) + (((to >>> 8) & 0xFF) - ((from >>> 8) & 0xFF)) * amount);
		int blue = Math.round((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * amount);
		return 0xFF000000 | (red << 16) | (green << 8) | blue;
	}

	/**
	 * maximumDuration is the duration when the effect was first seen or last reapplied;
	 * lastDuration is the previous pass's value, used to detect increases.
	 */
	private record DurationState(int maximumDuration, int lastDuration) {
	}
}
