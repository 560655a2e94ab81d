/* Stand-in for Mod Menu's entrypoint: the mod's config screen factory. */
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
