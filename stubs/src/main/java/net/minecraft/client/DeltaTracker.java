/* Stand-in for the game's frame timing, handed to every HUD layer; the parts never read it. */
package net.minecraft.client;

public final class DeltaTracker {
}
