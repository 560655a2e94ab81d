/*
 * The shared HUD menu: register() keeps one module per id, and the menu screen shows a button per
 * module in ascending order, opening that module's settings screen over the menu.
 */
package ru.dravetor.kestrel.core.menu;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class VanillaHudMenu extends Screen {
    private static final Map<String, Module> MODULES = new LinkedHashMap<>();
    private final Screen parent;

    public VanillaHudMenu(Screen parent) {
        super(Component.translatable("kestrel_hud_core.menu.title"));
        this.parent = parent;
    }

    /** An id registered again replaces its module; order 80 lists above 100. */
    public static void register(String id, String nameKey, String descriptionKey, int order,
            Function<Screen, Screen> screenFactory) {
        MODULES.put(id, new Module(nameKey, descriptionKey, order, screenFactory));
    }

    @Override
    protected void init() {
        // The same layout as the module screens: 200 wide and centred, rows 24 apart from y 64.
        int x = this.width / 2 - 100;
        int y = 64;
        for (Module module : MODULES.values().stream().sorted(Comparator.comparingInt(Module::order)).toList()) {
            this.addRenderableWidget(Button.builder(Component.translatable(module.nameKey()),
                    button -> this.minecraft.gui.setScreen(module.screenFactory().apply(this)))
                    .bounds(x, y, 200, 20)
                    .tooltip(Tooltip.create(Component.translatable(module.descriptionKey())))
                    .build());
            y += 24;
        }
        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> this.onClose())
                .bounds(x, this.height - 28, 200, 20)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, deltaTicks);
        graphics.centeredText(this.font, this.title, this.width / 2, 18, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        this.minecraft.gui.setScreen(this.parent);
    }

    private record Module(String nameKey, String descriptionKey, int order, Function<Screen, Screen> screenFactory) {
    }
}
