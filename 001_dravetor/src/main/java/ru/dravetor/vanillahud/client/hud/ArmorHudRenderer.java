/*
 * The armour overlay layer, drawing the worn pieces beside the hotbar through the
 * GuiGraphicsExtractor adapter, and the tick hook that plays the break sound.
 */
package ru.dravetor.vanillahud.client.hud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import ru.dravetor.backport.armor.GuiGraphicsExtractor;
import ru.dravetor.vanillahud.client.config.ArmorHudConfig;

public final class ArmorHudRenderer {
    /** Per slot, feet first: whether its piece was about to break at the last tick. */
    private static final boolean[] WARNED = new boolean[4];

    private ArmorHudRenderer() {
    }

    public static void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        if (!ArmorHudConfig.enabled || client.player == null || client.gui.hud.isHidden()) {
            return;
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(guiGraphics);
        // The slots come feet first; adding each at the front gives head, chest, legs, feet.
        List<ItemStack> pieces = new ArrayList<>();
        for (ItemStack stack : client.player.getArmorSlots()) {
            if (!stack.isEmpty()) {
                pieces.add(0, stack);
            }
        }
        if (ArmorHudConfig.mirrored) {
            Collections.reverse(pieces);
        }
        // AUTO keeps away from the offhand slot, which sits on the side of the off arm.
        boolean right = switch (ArmorHudConfig.side) {
            case AUTO -> client.player.getMainArm() == HumanoidArm.RIGHT;
            case LEFT -> false;
            case RIGHT -> true;
        };
        // 7 pixels beyond the hotbar (guiWidth / 2 +- 91), reading outward: on a 320 wide screen the
        // right side gives x 258, 278 and the left 46, 26.
        int x = graphics.guiWidth() / 2 + (right ? 98 : -114);
        int y = graphics.guiHeight() - 19;
        for (ItemStack stack : pieces) {
            if (ArmorHudConfig.showBreakWarning && aboutToBreak(stack)) {
                graphics.fill(x - 2, y - 2, x + 18, y + 18, 0x80FF0000);
            }
            graphics.item(stack, x, y);
            graphics.itemDecorations(client.font, stack, x, y);
            if (ArmorHudConfig.showRemainingDurability && stack.isDamageableItem()) {
                String remaining = Integer.toString(stack.getMaxDamage() - stack.getDamageValue());
                graphics.centeredText(client.font, remaining, x + 8, y - 10, 0xFFFFFFFF);
            }
            x += right ? 20 : -20;
        }
    }

    public static void tick(Minecraft client) {
        if (!ArmorHudConfig.breakSound || !ArmorHudConfig.enabled || client.player == null) {
            return;
        }
        int slot = 0;
        for (ItemStack stack : client.player.getArmorSlots()) {
            boolean warn = aboutToBreak(stack);
            // Only the change into danger sounds: a piece left low stays quiet.
            if (warn && !WARNED[slot]) {
                client.player.playSound(SoundEvents.ITEM_BREAK, 1.0F, 1.0F);
            }
            WARNED[slot++] = warn;
        }
    }

    /** At most a tenth of the durability left: with 363 max damage, 36 left warns and 37 does not. */
    private static boolean aboutToBreak(ItemStack stack) {
        return stack.isDamageableItem() && (stack.getMaxDamage() - stack.getDamageValue()) * 10 <= stack.getMaxDamage();
    }
}
