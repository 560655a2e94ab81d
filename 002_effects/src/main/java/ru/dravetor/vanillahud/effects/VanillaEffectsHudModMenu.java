package ru.dravetor.vanillahud.effects;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import ru.dravetor.kestrel.core.menu.VanillaHudMenu;

/**
 * Mod Menu entrypoint: the mod's Config button opens the shared HUD menu over Mod Menu's screen.
 */
public final class VanillaEffectsHudModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return VanillaHudMenu::new;
	}
}
