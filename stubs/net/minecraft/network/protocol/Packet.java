// Stand-in for Minecraft's Packet, written for this project; not Minecraft.
package net.minecraft.network.protocol;

public interface Packet {}
