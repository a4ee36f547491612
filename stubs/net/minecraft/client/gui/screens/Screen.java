// Stand-in for Minecraft's Screen, written for this project; not Minecraft.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    public final Component title;

    public Screen(Component title) { this.title = title; }
}
