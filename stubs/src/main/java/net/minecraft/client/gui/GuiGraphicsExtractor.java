/*
 * Stand-in for the game's drawing surface: it draws nothing and records each call as one line in
 * calls, positions after the current pose, colours in hex and texts as their string.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<String> calls = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns the size given to the constructor instead of taking it from the game window.
     */
    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void blitSprite(RenderPipeline p, Identifier id, int x, int y, int w, int h) {
        record("blitSprite", id, at(x, y), w + "x" + h);
    }

    public void text(Font f, String t, int x, int y, int c, boolean s) {
        record("text", '"' + t + '"', at(x, y), hex(c), s);
    }

    public void centeredText(Font f, Component t, int x, int y, int c) {
        record("centeredText", '"' + t.getString() + '"', at(x, y), hex(c));
    }

    public void fill(int x, int y, int x2, int y2, int c) {
        record("fill", at(x, y), at(x2, y2), hex(c));
    }

    private String at(float x, float y) {
        Vector2f p = pose.transformPosition(new Vector2f(x, y));
        return point(p.x, p.y);
    }

    private void record(Object... parts) {
        calls.add(line(parts));
    }

    static String line(Object... parts) {
        return Stream.of(parts).map(String::valueOf).collect(Collectors.joining(" "));
    }

    // Whole numbers print without ".0": 160,221 but 292.2,24.
    static String point(float x, float y) {
        return (x == (int) x ? "" + (int) x : "" + x) + "," + (y == (int) y ? "" + (int) y : "" + y);
    }

    static String hex(int color) {
        return "#%08X".formatted(color);
    }
}
