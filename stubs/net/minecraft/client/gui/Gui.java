// Stand-in for Minecraft's Gui, written for this project; not Minecraft.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Gui {
    public final Hud hud = new Hud();
    private Screen screen;

    public Screen screen() { return screen; }

    public void setScreen(Screen screen) { this.screen = screen; }

    public static class Hud {
        /** The action bar's message, for the host to read back. */
        public Component overlayMessage;

        public void setOverlayMessage(Component message, boolean animateColor) { overlayMessage = message; }
    }
}
