/*
 * Stand-in for the game's older drawing surface, under the SRG names the armour part's adapter
 * calls: like GuiGraphicsExtractor it records each call as one line, named by its role.
 */
package net.minecraft.client.gui;

import static net.minecraft.client.gui.GuiGraphicsExtractor.hex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final int width;
    private final int height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns the size given to the constructor, while the game's GuiGraphics reports the scaled
     * window size.
     */
    public int m_280182_() {
        return width;
    }

    public int m_280206_() {
        return height;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x, int y, int x2, int y2, int c) {
        record("fill", at(x, y), at(x2, y2), hex(c));
    }

    public void m_280056_(Font f, String t, int x, int y, int c, boolean s) {
        record("text", '"' + t + '"', at(x, y), hex(c), s);
    }

    public void m_280614_(Font f, Component t, int x, int y, int c, boolean s) {
        m_280056_(f, t.getString(), x, y, c, s);
    }

    public void m_280137_(Font f, String t, int x, int y, int c) {
        record("centeredText", '"' + t + '"', at(x, y), hex(c));
    }

    public void m_280653_(Font f, Component t, int x, int y, int c) {
        m_280137_(f, t.getString(), x, y, c);
    }

    public void m_280480_(ItemStack i, int x, int y) {
        record("item", i.item(), at(x, y));
    }

    public void m_280370_(Font f, ItemStack i, int x, int y) {
        record("itemDecorations", i.item(), at(x, y));
    }

    public void m_280588_(int x, int y, int x2, int y2) {
        record("enableScissor", at(x, y), at(x2, y2));
    }

    public void m_280618_() {
        record("disableScissor");
    }

    public void m_280246_(float r, float g, float b, float a) {
        record("setColor", r, g, b, a);
    }

    public void m_292816_(ResourceLocation id, int x, int y, int w, int h) {
        record("blitSprite", id, at(x, y), w + "x" + h);
    }

    public void m_280159_(int x, int y, int z, int w, int h, TextureAtlasSprite id) {
        record("blitSprite", id, at(x, y), z, w + "x" + h);
    }

    public void m_280163_(ResourceLocation id, int x, int y, float u, float v, int w, int h, int tw, int th) {
        record("blit", id, at(x, y), u, v, w + "x" + h, tw + "x" + th);
    }

    public void m_280411_(ResourceLocation id, int x, int y, int w, int h, float u, float v, int sw, int sh, int tw, int th) {
        record("blit", id, at(x, y), w + "x" + h, u, v, sw + "x" + sh, tw + "x" + th);
    }

    private String at(int x, int y) {
        Vector3f p = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
        return GuiGraphicsExtractor.point(p.x, p.y);
    }

    private void record(Object... parts) {
        calls.add(GuiGraphicsExtractor.line(parts));
    }
}
