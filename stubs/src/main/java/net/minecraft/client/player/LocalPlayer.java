/* Stand-in for the player on this client; armour is kept feet first. */
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public final class LocalPlayer {
    public final ItemStack[] armor = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
    public final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    public final List<String> sounds = new ArrayList<>();
    public HumanoidArm mainArm = HumanoidArm.RIGHT;

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public void addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
    }

    public Iterable<ItemStack> getArmorSlots() {
        return List.of(armor);
    }

    public HumanoidArm getMainArm() {
        return mainArm;
    }

    /**
     * The game's LocalPlayer plays the sound at the player's position; this stub only records its
     * location, volume and pitch as text.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        sounds.add(sound.location() + " " + volume + " " + pitch);
    }
}
