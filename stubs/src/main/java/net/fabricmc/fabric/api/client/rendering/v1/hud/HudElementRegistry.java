/* Stand-in for Fabric API's HUD element registry, holding the game's (empty) status effect element. */
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    public static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>(Map.of(VanillaHudElements.MOB_EFFECTS, (graphics, delta) -> {
    }));

    public static void replaceElement(Identifier id, Function<HudElement, HudElement> replacer) {
        if (ELEMENTS.computeIfPresent(id, (key, old) -> replacer.apply(old)) == null) {
            throw new IllegalArgumentException("No HUD element " + id);
        }
    }
}
