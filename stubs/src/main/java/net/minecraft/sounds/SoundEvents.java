/* Stand-in for the game's list of sounds: the one the parts play. */
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent ITEM_BREAK = new SoundEvent(new ResourceLocation("minecraft", "entity.item.break"));
}
