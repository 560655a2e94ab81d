/* Stand-in for the game's stack of HUD layers, each named and drawn in the order added. */
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.ResourceLocation;

public final class LayeredDraw {
    public final Map<ResourceLocation, Layer> layers = new LinkedHashMap<>();

    public void add(ResourceLocation id, Layer layer) {
        layers.put(id, layer);
    }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        layers.values().forEach(layer -> layer.render(graphics, deltaTracker));
    }

    public interface Layer {
        void render(GuiGraphics graphics, DeltaTracker deltaTracker);
    }
}
