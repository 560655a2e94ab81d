/*
 * Client-side wiring that loads the saved settings, registers a settings screen with
 * VanillaHudMenu, then hooks a post-tick update and a GUI overlay layer, both handled by
 * ArmorHudRenderer.
 */
package ru.dravetor.vanillahud;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import ru.dravetor.kestrel.core.menu.VanillaHudMenu;
import ru.dravetor.vanillahud.client.config.ArmorHudConfig;
import ru.dravetor.vanillahud.client.config.ArmorHudConfigScreen;
import ru.dravetor.vanillahud.client.hud.ArmorHudRenderer;

public final class ForgeArmorClient {
    public static void init(FMLJavaModLoadingContext context) {
        // Settings are loaded before any listener is added, so no tick or render callback can run
        // before the fields are read.
        ArmorHudConfig.load();
        VanillaHudMenu.register(
                "vanilla_armor_hud",
                "vanilla_armor_hud.module.name",
                "vanilla_armor_hud.module.description",
                100,
                ArmorHudConfigScreen::new);
        // The mod list's Config button opens the shared menu, which leads on to this mod's screen.
        context.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new VanillaHudMenu(parent)));
        // Runs after every client tick and passes the current client instance.
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> ArmorHudRenderer.tick(Minecraft.getInstance()));
        // Adds the renderer as a named overlay layer when the GUI layers are built.
        AddGuiOverlayLayersEvent.BUS.addListener(event -> event.getLayeredDraw()
                .add(VanillaArmorHud.id("armor_hud"), ArmorHudRenderer::render));
    }
}
