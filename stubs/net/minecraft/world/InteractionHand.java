// Stand-in for Minecraft's InteractionHand, written for this project; not Minecraft.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
