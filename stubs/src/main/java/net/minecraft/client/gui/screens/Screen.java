/* Stand-in for the game's screen: its buttons get the clicks and are drawn. */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    protected Button addRenderableWidget(Button widget) {
        widgets.add(widget);
        return widget;
    }

    /**
     * The game's screen also focuses the widget that took the click and starts dragging on a left
     * click; this stub does neither.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return widgets.stream().anyMatch(widget -> widget.mouseClicked(event));
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        widgets.forEach(widget -> widget.extractRenderState(graphics, mouseX, mouseY));
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }
}
