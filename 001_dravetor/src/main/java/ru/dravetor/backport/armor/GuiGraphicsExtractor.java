/*
 * Adapts a GuiGraphics instance to a smaller drawing interface by forwarding each call to the
 * single wrapped object, reordering arguments where the two signatures differ. The tinted draws
 * turn an ARGB int into four 0 to 1 floats, pass them to the wrapped object, draw, then pass 1, 1,
 * 1, 1 so later draws are untinted. Matrix exposes the wrapped object's pose stack for 2D use, so
 * pushes and pops must be paired by callers.
 */
package ru.dravetor.backport.armor;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphicsExtractor {
    /**
     * The only state; every method delegates here.
     */
    private final GuiGraphics g;

    public GuiGraphicsExtractor(GuiGraphics g) {
        this.g = g;
    }

    public GuiGraphics unwrap() {
        return g;
    }

    public int guiWidth() {
        return g.m_280182_();
    }

    public int guiHeight() {
        return g.m_280206_();
    }

    /**
     * A new Matrix is created per call, but all of them act on the same wrapped object, so a push
     * through one can be popped through another.
     */
    public Matrix pose() {
        return new Matrix(g);
    }

    public void fill(int x, int y, int x2, int y2, int color) {
        g.m_280509_(x, y, x2, y2, color);
    }

    public void text(Font f, String t, int x, int y, int c, boolean shadow) {
        g.m_280056_(f, t, x, y, c, shadow);
    }

    public void text(Font f, Component t, int x, int y, int c, boolean shadow) {
        g.m_280614_(f, t, x, y, c, shadow);
    }

    public void centeredText(Font f, String t, int x, int y, int c) {
        g.m_280137_(f, t, x, y, c);
    }

    public void centeredText(Font f, Component t, int x, int y, int c) {
        g.m_280653_(f, t, x, y, c);
    }

    public void item(ItemStack stack, int x, int y) {
        g.m_280480_(stack, x, y);
    }

    public void itemDecorations(Font f, ItemStack stack, int x, int y) {
        g.m_280370_(f, stack, x, y);
    }

    public void enableScissor(int x, int y, int x2, int y2) {
        g.m_280588_(x, y, x2, y2);
    }

    public void disableScissor() {
        g.m_280618_();
    }

    // Sets the shader color from an ARGB value
    private void tint(int c) {
        // Example: c = 0x80FF0000 gives red 1.0, green 0, blue 0, alpha 128/255 ≈ 0.502. The
        // unsigned shift keeps alpha in 0 to 255 where a signed shift would go negative.
        g.m_280246_((c >> 16 & 0xFF) / 255.0F, (c >> 8 & 0xFF) / 255.0F, (c & 0xFF) / 255.0F, (c >>> 24) / 255.0F);
    }

    /**
     * The first parameter is ignored by every draw method here.
     */
    public void blitSprite(Object unused, ResourceLocation id, int x, int y, int w, int h) {
        g.m_292816_(id, x, y, w, h);
    }

    public void blitSprite(Object unused, ResourceLocation id, int x, int y, int w, int h, int c) {
        tint(c);
        g.m_292816_(id, x, y, w, h);
        // Reset to all ones so this tint does not carry over to the next draw.
        g.m_280246_(1, 1, 1, 1);
    }

    public void blitSprite(Object unused, TextureAtlasSprite sprite, int x, int y, int w, int h) {
        // The sprite moves to the last argument and 0 is passed between position and size.
        g.m_280159_(x, y, 0, w, h, sprite);
    }

    public void blit(Object unused, ResourceLocation id, int x, int y, float u, float v, int w, int h,
        int tw, int th, int color) {
        tint(color);
        g.m_280163_(id, x, y, u, v, w, h, tw, th);
        g.m_280246_(1, 1, 1, 1);
    }

    public void blit(Object unused, ResourceLocation id, int x, int y, float u, float v, int w, int h,
        int sw, int sh, int tw, int th, int color) {
        tint(color);
        // Unlike the other blit, width and height come before u and v here.
        g.m_280411_(id, x, y, w, h, u, v, sw, sh, tw, th);
        g.m_280246_(1, 1, 1, 1);
    }

    public static final class Matrix {
        private final GuiGraphics g;

        Matrix(GuiGraphics g) {
            this.g = g;
        }

        public void pushMatrix() {
            g.m_280168_().m_85836_();
        }

        public void popMatrix() {
            g.m_280168_().m_85849_();
        }

        public void translate(float x, float y) {
            // Z is fixed at 0 for translation and 1 for scale, so only the 2D part of the pose
            // changes.
            g.m_280168_().m_252880_(x, y, 0);
        }

        public void scale(float x, float y) {
            g.m_280168_().m_85841_(x, y, 1);
        }

        /**
         * The m00 to m11 getters read the upper-left 2x2 of the current top pose matrix.
         */
        public float m00() {
            return g.m_280168_().m_85850_().m_252922_().m00();
        }

        public float m10() {
            return g.m_280168_().m_85850_().m_252922_().m10();
        }

        // 2D translation x, taken from the 4x4 pose's translation column
        public float m20() {
            return g.m_280168_().m_85850_().m_252922_().m30();
        }

        public float m01() {
            return g.m_280168_().m_85850_().m_252922_().m01();
        }

        public float m11() {
            return g.m_280168_().m_85850_().m_252922_().m11();
        }

        // 2D translation y, taken from the 4x4 pose's translation column
        public float m21() {
            return g.m_280168_().m_85850_().m_252922_().m31();
        }
    }
}
