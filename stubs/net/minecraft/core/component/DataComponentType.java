// Stand-in for Minecraft's DataComponentType, written for this project; not Minecraft.
package net.minecraft.core.component;

public final class DataComponentType {}
