/*
 * Tests the effects HUD through the Fabric registry's MOB_EFFECTS element, which
 * VanillaEffectsHudClient replaces when the static block initialises it. join resets the player,
 * the HUD visibility and the config before each test. hud() draws that element once into a fresh
 * 320x240 recorder and keeps only the lines starting with a prefix. The tests check the drawn
 * cards, the bar over time, the width reserved in VanillaHudLayout, and the settings screen
 * reached through the Mod Menu factory.
 */
package ru.dravetor.vanillahud.effects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

import ru.dravetor.kestrel.core.layout.VanillaHudLayout;
import ru.dravetor.vanillahud.effects.EffectsHudConfig.DisplayMode;
import ru.dravetor.vanillahud.effects.EffectsHudConfig.Layout;

/**
 * The effects part as the host joins it: the HUD element it leaves and its settings screen.
 */
class EffectsHudTest {
	static final Minecraft CLIENT = Minecraft.getInstance();

	static {
		new VanillaEffectsHudClient().onInitializeClient();
	}

	@BeforeEach
	void join() {
		CLIENT.player = new LocalPlayer();
		CLIENT.gui.hud.hidden = false;
		EffectsHudConfig.enabled = true;
		EffectsHudConfig.displayMode = DisplayMode.BOTH;
		EffectsHudConfig.layout = Layout.HORIZONTAL;
		EffectsHudConfig.showEffectName = false;
	}

	static void effect(String name, int ticks, boolean showIcon) {
		// Amplifier 1 reads as level II in the expanded card.
		CLIENT.player.addEffect(new MobEffectInstance(Holder.direct(new MobEffect(name)), ticks, 1, false, showIcon));
	}

	static List<String> hud(String prefix) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
		HudElementRegistry.ELEMENTS.get(VanillaHudElements.MOB_EFFECTS).render(graphics, new DeltaTracker());
		return graphics.calls.stream().filter(line -> line.startsWith(prefix)).toList();
	}

	@Test
	void cardsStackFromTheTopRightAndReserveTheirWidth() {
		effect("speed", 600, true);
		effect("haste", 600, true);
		effect("luck", 600, true);
		// 600 ticks is 30 seconds, which shows as "0:30", and a full bar runs from 291 to 309.
		assertEquals(List.of("blitSprite minecraft:hud/effect_background 288,8 24x24", "blitSprite minecraft:mob_effect/speed 294,10 12x12",
			"text \"0:30\" 292.2,24 #FFFFFFFF true", "fill 291,29 309,30 #FF58C85A"),
			hud("").subList(0, 4));
		// The third card's background sits two steps of 26 left of the first: 288 - 52 = 236. The
		// reservation is the screen width minus that left edge, 320 - 236 = 84.
		assertEquals("blitSprite minecraft:hud/effect_background 236,8 24x24", hud("blitSprite minecraft:hud").get(2));
		assertEquals(84, VanillaHudLayout.reservedTopRight());
		EffectsHudConfig.layout = Layout.VERTICAL;
		// Stacked vertically, the third card drops to 8 + 2 * 26 = 60, and the reservation shrinks
		// to 320 - 288 = 32.
		assertEquals("blitSprite minecraft:hud/effect_background 288,60 24x24", hud("blitSprite minecraft:hud").get(2));
		assertEquals(32, VanillaHudLayout.reservedTopRight());
	}

	@Test
	void expandedCardsNameTheEffectAndItsLevel() {
		EffectsHudConfig.showEffectName = true;
		effect("speed", 600, true);
		assertEquals(List.of("text \"effect.minecraft.speed II\" 224,14 #FFFFFFFF true", "text \"0:30\" 224,25 #FFB0B0B0 false"), hud("text"));
		EffectsHudConfig.displayMode = DisplayMode.BAR_ONLY;
		// In bar-only mode the time text goes, and only the name line is left.
		assertEquals(1, hud("text").size());
		EffectsHudConfig.showEffectName = false;
		// Without the name, the icon grows from 12x12 to 16x16 at 292,11.
		assertEquals(List.of("blitSprite minecraft:mob_effect/speed 292,11 16x16"), hud("blitSprite minecraft:mob"));
	}

	@Test
	void barShortensAsTheEffectCountsDownAndFillsWhenReapplied() {
		effect("slowness", 100, true);
		effect("glowing", 100, false);
		// Glowing is added with showIcon false and draws no bar, so only the slowness bar is
		// recorded.
		assertEquals(List.of("fill 291,29 309,30 #FF58C85A"), hud("fill"));
		for (int i = 0; i < 50; i++) {
			CLIENT.player.getActiveEffects().forEach(MobEffectInstance::tick);
		}
		// After 50 of 100 ticks, the bar ends at 300 instead of 309, half of its 18 pixels, and
		// its colour changes.
		assertEquals(List.of("fill 291,29 300,30 #FFFF9A24"), hud("fill"));
		effect("slowness", 200, true);
		assertEquals(List.of("fill 291,29 309,30 #FF58C85A"), hud("fill"));
		// A duration of -1 still draws the full bar.
		effect("slowness", -1, true);
		assertEquals(List.of("fill 291,29 309,30 #FF58C85A"), hud("fill"));
	}

	@Test
	void drawsNothingAndFreesTheCornerWhenDisabledHiddenOrWithoutEffects() {
		for (Runnable hide : List.<Runnable>of(() -> EffectsHudConfig.enabled = false, () -> CLIENT.gui.hud.hidden = true,
			() -> CLIENT.player.getActiveEffects().clear())) {
			// join is called by hand because all three cases run in one test. The first hud("")
			// reserves the corner, so the second call must free it back to 0.
			join();
			effect("speed", 600, true);
			hud("");
			hide.run();
			assertEquals(List.of(List.of(), 0), List.of(hud(""), VanillaHudLayout.reservedTopRight()));
		}
	}

	@Test
	void modMenuLeadsToTheScreenWhoseClicksCycleSaveAndStepBack() {
		EffectsHudConfigScreen parent = new EffectsHudConfigScreen(null);
		CLIENT.gui.setScreen(new VanillaEffectsHudModMenu().getModConfigScreenFactory().create(parent));
		// Each pair is a y and a button (0 left, 1 right) at x 160. The final two clicks at 218
		// leave through Done, first to the menu and then to parent.
		for (int[] click : new int[][] {{70, 0}, {70, 0}, {94, 0}, {118, 0}, {142, 0}, {94, 0}, {94, 1}, {142, 1}, {218, 0}, {218, 0}}) {
			CLIENT.gui.screen.mouseClicked(new MouseButtonEvent(160, click[0], click[1]), false);
		}
		// load() rereads the saved settings, so the assert proves the clicks were saved.
		EffectsHudConfig.load();
		assertEquals(List.of(false, DisplayMode.TIME_ONLY, true, Layout.HORIZONTAL),
			List.of(EffectsHudConfig.enabled, EffectsHudConfig.displayMode, EffectsHudConfig.showEffectName, EffectsHudConfig.layout));
		assertSame(parent, CLIENT.gui.screen);
	}
}
