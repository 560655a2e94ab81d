/* Stand-in for the game's render pipeline: only passed along, never read. */
package com.mojang.blaze3d.pipeline;

public final class RenderPipeline {
}
