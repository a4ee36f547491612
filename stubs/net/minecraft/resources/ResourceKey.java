// Stand-in for Minecraft's ResourceKey, written for this project; not Minecraft.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {}
