// Stand-in for Minecraft's ServerboundSetCarriedItemPacket, written for this project; not Minecraft.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundSetCarriedItemPacket(int slot) implements Packet {}
