/* The armour part as the host joins it: ArmorForge, the posted events and the config screen it registers. */
package ru.dravetor.vanillahud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import ru.dravetor.kestrel.core.menu.VanillaHudMenu;
import ru.dravetor.vanillahud.client.config.ArmorHudConfig;
import ru.dravetor.vanillahud.client.config.ArmorHudConfig.Side;
import ru.dravetor.vanillahud.client.config.ArmorHudConfigScreen;

class ArmorHudTest {
    static final Minecraft CLIENT = Minecraft.getInstance();
    /**
     * Two separate contexts keep the dedicated-server start apart from the client start, so each
     * can be checked on its own.
     */
    static final FMLJavaModLoadingContext SERVER = new FMLJavaModLoadingContext();
    static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext();
    static final AddGuiOverlayLayersEvent LAYERS = new AddGuiOverlayLayersEvent();

    static {
        // The dist is set before each construction. The server start runs first so it can be shown
        // to register nothing, and the client start runs second.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new ArmorForge(SERVER);
        FMLEnvironment.dist = Dist.CLIENT;
        new ArmorForge(CONTEXT);
        // The event is posted once, so the client start's listener adds its layer to LAYERS, and
        // hud() replays that layer for every test.
        AddGuiOverlayLayersEvent.BUS.post(LAYERS);
    }

    @BeforeEach
    void join() {
        // A fresh player per test keeps armour, main arm and recorded sounds from leaking between
        // tests. The config fields are static and do leak, so each test sets the ones it reads.
        CLIENT.player = new LocalPlayer();
        ArmorHudConfig.enabled = true;
    }

    static List<String> hud(String prefix) {
        GuiGraphics graphics = new GuiGraphics(320, 240);
        LAYERS.getLayeredDraw().render(graphics, new DeltaTracker());
        return graphics.calls.stream().filter(line -> line.startsWith(prefix)).toList();
    }

    /**
     * x 160 is the centre of the 320-wide screen, which lies inside every 200-wide button spanning
     * 60 to 260.
     */
    static void click(int y, int button) {
        CLIENT.gui.screen.mouseClicked(new MouseButtonEvent(160, y, button), false);
    }

    @Test
    void dedicatedServerStartRegistersNothing() {
        assertEquals(0, SERVER.extensionPoints.size());
    }

    @Test
    void rendersWornPiecesBesideTheHotbar() {
        ArmorHudConfig.side = Side.AUTO;
        ArmorHudConfig.mirrored = false;
        ArmorHudConfig.showBreakWarning = true;
        ArmorHudConfig.showRemainingDurability = true;
        // armor[3] is the head slot because slots come feet first. With 363 max damage and 330
        // damage, 33 is left, and 33 * 10 = 330 <= 363, so the helmet warns. The red fill spans
        // 256,219 to 276,239 around x 258, y 240 - 19 = 221, and the number "33" is drawn at x + 8
        // = 266, y - 10 = 211. The boots have no durability, so they get neither a fill nor a
        // number.
        CLIENT.player.armor[3] = new ItemStack("diamond_helmet", 363, 330);
        CLIENT.player.armor[0] = new ItemStack("leather_boots", 0, 0);
        assertEquals(List.of("fill 256,219 276,239 #80FF0000", "item diamond_helmet 258,221",
                "itemDecorations diamond_helmet 258,221", "centeredText \"33\" 266,211 #FFFFFFFF",
                "item leather_boots 278,221", "itemDecorations leather_boots 278,221"), hud(""));
        // With AUTO and a left main arm, the pieces go to the left: 160 - 114 = 46, then 26.
        CLIENT.player.mainArm = HumanoidArm.LEFT;
        assertEquals(List.of("item diamond_helmet 46,221", "item leather_boots 26,221"), hud("item "));
        ArmorHudConfig.side = Side.RIGHT;
        ArmorHudConfig.mirrored = true;
        // RIGHT together with mirrored reverses the order, so the boots take the first spot at
        // 258.
        assertEquals(List.of("item leather_boots 258,221", "item diamond_helmet 278,221"), hud("item "));
        ArmorHudConfig.enabled = false;
        assertEquals(List.of(), hud(""));
    }

    @Test
    void breakSoundPlaysOncePerDrop() {
        ArmorHudConfig.breakSound = true;
        // 240 max damage with 216 damage leaves 24, and 240 <= 240 warns. With 215 damage, 25 is
        // left and 250 > 240 does not warn. The sequence sounds at the first low piece, stays
        // quiet at the second, resets on the empty slot, sounds again, and after breakSound is
        // turned off, tick returns before playing anything. That makes two sounds.
        ItemStack low = new ItemStack("iron_chestplate", 240, 216);
        wear(new ItemStack("iron_chestplate", 240, 215), low, low, ItemStack.EMPTY, low, ItemStack.EMPTY);
        ArmorHudConfig.breakSound = false;
        wear(low);
        assertEquals(List.of("minecraft:entity.item.break 1.0 1.0", "minecraft:entity.item.break 1.0 1.0"), CLIENT.player.sounds);
    }

    /** Wears each stack in turn in the chest slot for one tick. */
    static void wear(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            CLIENT.player.armor[2] = stack;
            TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        }
    }

    @Test
    void menuLeadsToTheScreenWhoseClicksChangeAndSaveEachSetting() {
        ArmorHudConfig.side = Side.AUTO;
        // Order 50 lists this module above the armour module, so it takes the first row and the
        // armour module the second, as the assert shows.
        VanillaHudMenu.register("first", "first.name", "first.description", 50, ArmorHudConfigScreen::new);
        ArmorHudConfigScreen modList = new ArmorHudConfigScreen(null);
        CLIENT.gui.setScreen(((ConfigScreenFactory) CONTEXT.extensionPoints.get(ConfigScreenFactory.class).get())
                .screenFunction().apply(CLIENT, modList));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        // The mouse at y 94 hovers the second row, so that button's description is recorded as the
        // third call.
        CLIENT.gui.screen.extractRenderState(graphics, 160, 94, 0);
        assertEquals(List.of("centeredText \"first.name\" 160,70 #FFFFFFFF",
                "centeredText \"vanilla_armor_hud.module.name\" 160,94 #FFFFFFFF",
                "centeredText \"vanilla_armor_hud.module.description\" 160,82 #FFFFFFFF"), graphics.calls.subList(0, 3));
        // A left click on the second row opens the armour settings screen over the menu.
        click(94, 0);
        ArmorHudConfig.enabled = ArmorHudConfig.mirrored = ArmorHudConfig.breakSound = ArmorHudConfig.showBreakWarning = false;
        ArmorHudConfig.showRemainingDurability = false;
        // y runs 70, 94, 118, 142, 166, 190: one left click inside each of rows 0 to 5, which
        // start at 64 + 24 * row and are 20 high. This sets each cleared boolean to true and steps
        // the side forward once.
        for (int y = 70; y < 200; y += 24) {
            click(y, 0);
        }
        // Two right clicks step the side back twice, and one step forward plus two back lands on
        // RIGHT.
        click(94, 1);
        click(94, 1);
        // load() rereads the saved settings, so the assert proves that every click saved.
        ArmorHudConfig.load();
        assertEquals("[true, true, true, true, true, RIGHT]", List.of(ArmorHudConfig.enabled, ArmorHudConfig.mirrored,
                ArmorHudConfig.breakSound, ArmorHudConfig.showBreakWarning, ArmorHudConfig.showRemainingDurability,
                ArmorHudConfig.side).toString());
        // y 218 hits Done at height - 28 = 212. The first click returns to the menu, and the
        // second returns to the screen it was opened over.
        click(218, 0);
        click(218, 0);
        assertSame(modList, CLIENT.gui.screen);
    }
}
