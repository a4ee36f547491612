// Stand-in for Minecraft's client connection, written for this project; not Minecraft. It stands in for the
// server and keeps what was sent.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ClientPacketListener {
    public final List<Packet> sent = new ArrayList<>();

    public void send(Packet packet) { sent.add(packet); }
}
