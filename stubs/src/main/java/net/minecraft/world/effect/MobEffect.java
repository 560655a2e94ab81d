/* Stand-in for a status effect of the game, such as speed, named by its id. */
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public record MobEffect(String name) {
    public Component getDisplayName() {
        return Component.translatable("effect.minecraft." + name);
    }
}
