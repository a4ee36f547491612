// Stand-in for Minecraft's Window, written for this project; not Minecraft. It holds the keyboard state that the host
// presses and releases.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.KeyMapping;

public class Window {
    private final Set<Integer> keysDown = new HashSet<>();

    /** A key goes down, and the game's key handler counts a press on the key mappings bound to it. */
    public void press(int keyCode) {
        keysDown.add(keyCode);
        KeyMapping.click(keyCode);
    }

    public void release(int keyCode) { keysDown.remove(keyCode); }

    public boolean isKeyDown(int keyCode) { return keysDown.contains(keyCode); }
}
