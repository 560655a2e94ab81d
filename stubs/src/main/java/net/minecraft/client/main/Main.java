/*
 * Stand-in host for the game: it loads the mods on the class path as Forge and Fabric Loader would,
 * lets a player join, then plays the README's commands, one a line.
 */
package net.minecraft.client.main;

import static java.lang.Integer.parseInt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class Main {
    private static final List<String> SLOTS = List.of("feet", "legs", "chest", "head");
    private static final Map<String, BiFunction<Minecraft, Screen, Screen>> CONFIG_SCREENS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        loadForgeMods();
        loadFabricMods();
        AddGuiOverlayLayersEvent layers = new AddGuiOverlayLayersEvent();
        AddGuiOverlayLayersEvent.BUS.post(layers);
        Minecraft client = Minecraft.getInstance();
        client.player = new LocalPlayer();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            try {
                run(client, layers.getLayeredDraw(), line.trim().split("\\s+"));
            } catch (NumberFormatException e) {
                System.out.println("bad number: " + line);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("bad arguments: " + line);
            }
        }
    }

    private static void run(Minecraft client, LayeredDraw layers, String[] words) {
        LocalPlayer player = client.player;
        Screen screen = client.gui.screen;
        if (screen == null && words[0].matches("click|close")) {
            System.out.println("no screen open");
            return;
        }
        switch (words[0]) {
            case "armor" -> player.armor[SLOTS.indexOf(words[1])] = words[2].equals("none")
                ? ItemStack.EMPTY
                : new ItemStack(words[2], parseInt(words[3]), parseInt(words[4]));
            case "effect" -> {
                List<String> flags = List.of(words).subList(3, words.length);
                int amplifier = flags.isEmpty() || flags.get(0).matches("ambient|hidden") ? 0 : parseInt(flags.get(0));
                player.addEffect(new MobEffectInstance(Holder.direct(new MobEffect(words[1])), parseInt(words[2]), amplifier,
                    flags.contains("ambient"), !flags.contains("hidden")));
            }
            case "arm" -> player.mainArm = HumanoidArm.valueOf(words[1].toUpperCase());
            case "hud" -> System.out.println((client.gui.hud.hidden = !client.gui.hud.hidden) ? "hud hidden" : "hud shown");
            case "tick" -> {
                for (int i = words.length > 1 ? parseInt(words[1]) : 1; i > 0; i--) {
                    player.effects.values().removeIf(effect -> !effect.tick());
                    TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
                }
                player.sounds.forEach(sound -> System.out.println("sound " + sound));
                player.sounds.clear();
            }
            case "render" -> {
                GuiGraphics older = new GuiGraphics(320, 240);
                GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
                if (screen != null) {
                    screen.extractRenderState(graphics, words.length > 2 ? parseInt(words[1]) : -1,
                        words.length > 2 ? parseInt(words[2]) : -1, 0);
                } else {
                    DeltaTracker frame = new DeltaTracker();
                    layers.render(older, frame);
                    HudElementRegistry.ELEMENTS.values().forEach(element -> element.render(graphics, frame));
                }
                older.calls.addAll(graphics.calls);
                older.calls.forEach(System.out::println);
            }
            case "config" -> {
                if (CONFIG_SCREENS.containsKey(words[1])) {
                    client.gui.setScreen(CONFIG_SCREENS.get(words[1]).apply(client, screen));
                } else {
                    System.out.println("no config screen for " + words[1]);
                }
            }
            case "click" -> screen.mouseClicked(new MouseButtonEvent(parseInt(words[1]), parseInt(words[2]),
                words.length > 3 ? parseInt(words[3]) : 0), false);
            case "close" -> screen.onClose();
            default -> System.out.println("unknown command: " + words[0]);
        }
    }

    // Every class marked @Mod in the class path's folders is constructed with a context for its id.
    private static void loadForgeMods() throws Exception {
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            // A jar walks as itself alone.
            Path root = Path.of(entry);
            for (Path file : Files.walk(root).filter(file -> file.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
                    type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                    var factory = context.extensionPoints.get(ConfigScreenHandler.ConfigScreenFactory.class);
                    if (factory != null) {
                        CONFIG_SCREENS.put(mod.value(), ((ConfigScreenHandler.ConfigScreenFactory) factory.get()).screenFunction());
                    }
                }
            }
        }
    }

    private static void loadFabricMods() throws Exception {
        for (var url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (var reader = new InputStreamReader(url.openStream())) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            var entrypoints = mod.getAsJsonObject("entrypoints");
            // Fabric Loader also accepts entrypoints written as objects or as Class::member
            // references, and treats a missing list as empty; here each entry must be a plain
            // class name.
            for (var entry : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
            for (var entry : entrypoints.getAsJsonArray("modmenu")) {
                ConfigScreenFactory<?> factory = ((ModMenuApi) Class.forName(entry.getAsString()).getConstructor().newInstance())
                    .getModConfigScreenFactory();
                CONFIG_SCREENS.put(mod.get("id").getAsString(), (minecraft, parent) -> factory.create(parent));
            }
        }
    }
}
