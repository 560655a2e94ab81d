/*
 * At client start, loads the saved settings, registers the settings screen in the shared HUD menu,
 * and replaces the vanilla mob-effects HUD element with EffectsHudRenderer.render.
 */
package ru.dravetor.vanillahud.effects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;

import ru.dravetor.kestrel.core.menu.VanillaHudMenu;

public final class VanillaEffectsHudClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		EffectsHudConfig.load();
		VanillaHudMenu.register(
			"vanilla_effects_hud",
			"vanilla_effects_hud.module.name",
			"vanilla_effects_hud.module.description",
			80,
			EffectsHudConfigScreen::new
		);
		// The factory ignores the vanilla element it receives, so only the custom cards draw
		// effects.
		HudElementRegistry.replaceElement(VanillaHudElements.MOB_EFFECTS, ignored -> EffectsHudRenderer::render);
	}
}
