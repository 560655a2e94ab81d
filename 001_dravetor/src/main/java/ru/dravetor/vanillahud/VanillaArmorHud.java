/*
 * The mod's id, as @Mod on ArmorForge names it, and the resource locations in its namespace.
 */
package ru.dravetor.vanillahud;

import net.minecraft.resources.ResourceLocation;

public final class VanillaArmorHud {
    public static final String MOD_ID = "vanilla_armor_hud";

    private VanillaArmorHud() {
    }

    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
