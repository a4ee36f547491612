// Stand-in for Minecraft's HitResult, written for this project; not Minecraft.
package net.minecraft.world.phys;

public abstract class HitResult {}
