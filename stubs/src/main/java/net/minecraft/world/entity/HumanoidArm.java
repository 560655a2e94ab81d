/* Stand-in for the game's left or right arm. */
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT
}
