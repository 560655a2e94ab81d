/*
 * Settings screen whose buttons edit ArmorHudConfig directly, save on every click and redraw their
 * own label; a right click on the side button steps it back.
 */
package ru.dravetor.vanillahud.client.config;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class ArmorHudConfigScreen extends Screen {
    private final Screen parent;
    /**
     * Kept so mouseClicked can recognise a right click over the side button; it stays null until
     * init runs, which is why mouseClicked checks for null.
     */
    private Button sideButton;

    public ArmorHudConfigScreen(Screen parent) {
        super(Component.translatable("vanilla_armor_hud.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // The layout of EffectsHudConfigScreen: 200 wide and centred, rows 24 apart from y 64.
        add(0, () -> Component.translatable("kestrel_hud_core.option.module", state(ArmorHudConfig.enabled)),
                () -> ArmorHudConfig.enabled = !ArmorHudConfig.enabled);
        // A left click steps the side forward through next(), and mouseClicked steps it back
        // through previous() on a right click, so each direction saves and relabels the same way.
        this.sideButton = add(1, ArmorHudConfigScreen::sideLabel, () -> ArmorHudConfig.side = ArmorHudConfig.side.next());
        add(2, () -> option("mirrored", ArmorHudConfig.mirrored), () -> ArmorHudConfig.mirrored = !ArmorHudConfig.mirrored);
        add(3, () -> option("break_sound", ArmorHudConfig.breakSound), () -> ArmorHudConfig.breakSound = !ArmorHudConfig.breakSound);
        add(4, () -> option("break_warning", ArmorHudConfig.showBreakWarning),
                () -> ArmorHudConfig.showBreakWarning = !ArmorHudConfig.showBreakWarning);
        add(5, () -> option("remaining_durability", ArmorHudConfig.showRemainingDurability),
                () -> ArmorHudConfig.showRemainingDurability = !ArmorHudConfig.showRemainingDurability);
        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> this.onClose())
                .bounds(this.width / 2 - 100, this.height - 28, 200, 20)
                .build());
    }

    /** One settings row: a click changes the setting, saves, then relabels the button. */
    private Button add(int row, Supplier<Component> label, Runnable change) {
        // label.get() is read once to build the first label. The same supplier is read again after
        // the change, so the button always shows the value that was just saved.
        return this.addRenderableWidget(Button.builder(label.get(), button -> {
                    // The change runs first, then save writes the new value, then the label is
                    // reread. Saving before the change would write the old value.
                    change.run();
                    ArmorHudConfig.save();
                    button.setMessage(label.get());
                }).bounds(this.width / 2 - 100, 64 + row * 24, 200, 20).build());
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Button 1 is the right mouse button. Returning true consumes the click, so it is not
        // passed on to the widgets as well.
        if (event.button() == 1 && this.sideButton != null && this.sideButton.isMouseOver(event.x(), event.y())) {
            ArmorHudConfig.side = ArmorHudConfig.side.previous();
            ArmorHudConfig.save();
            this.sideButton.setMessage(sideLabel());
            return true;
        }
        // Every other click, including a left click on the side button, goes to the widgets as
        // usual.
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, deltaTicks);
        graphics.centeredText(this.font, this.title, this.width / 2, 18, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // Returns to the screen this one was opened over, which is the shared menu when it is
        // reached from there.
        this.minecraft.gui.setScreen(this.parent);
    }

    private static Component sideLabel() {
        // The enum constant name is lowercased to form the key, so AUTO gives
        // "vanilla_armor_hud.side.auto".
        String side = "vanilla_armor_hud.side." + ArmorHudConfig.side.name().toLowerCase();
        return Component.translatable("vanilla_armor_hud.option.side", Component.translatable(side));
    }

    private static Component option(String name, boolean value) {
        // For example, option("mirrored", true) gives the key vanilla_armor_hud.option.mirrored
        // with the "on" state as its argument.
        return Component.translatable("vanilla_armor_hud.option." + name, state(value));
    }

    private static Component state(boolean value) {
        return Component.translatable(value ? "vanilla_armor_hud.state.on" : "vanilla_armor_hud.state.off");
    }
}
