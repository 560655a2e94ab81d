/* Stand-in for a sprite on the game's texture atlas. */
package net.minecraft.client.renderer.texture;

public final class TextureAtlasSprite {
}
