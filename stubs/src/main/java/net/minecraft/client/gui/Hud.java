/* Stand-in for the game's HUD: whether F1 hid it, and the sprite of each effect's icon. */
package net.minecraft.client.gui;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;

public final class Hud {
    public boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    public static Identifier getMobEffectSprite(Holder<MobEffect> effect) {
        return Identifier.withDefaultNamespace("mob_effect/" + effect.value().name());
    }
}
