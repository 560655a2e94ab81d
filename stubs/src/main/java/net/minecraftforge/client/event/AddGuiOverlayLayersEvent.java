/* Stand-in for Forge's event in which mods add their HUD layers. */
package net.minecraftforge.client.event;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class AddGuiOverlayLayersEvent {
    public static final EventBus<AddGuiOverlayLayersEvent> BUS = new EventBus<>();
    private final LayeredDraw layeredDraw = new LayeredDraw();

    public LayeredDraw getLayeredDraw() {
        return layeredDraw;
    }
}
