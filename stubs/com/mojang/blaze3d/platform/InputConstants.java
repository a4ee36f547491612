// Stand-in for Minecraft's InputConstants, written for this project; not Minecraft.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    /** Reads the window's keyboard state. */
    public static boolean isKeyDown(Window window, int keyCode) { return window.isKeyDown(keyCode); }

    public enum Type {
        KEYSYM, MOUSE;

        public Key getOrCreate(int keyCode) { return new Key(this, keyCode); }
    }

    /** A keyboard key or a mouse button; its value is the number within its type. */
    public record Key(Type type, int value) {
        public int getValue() { return value; }
    }
}
