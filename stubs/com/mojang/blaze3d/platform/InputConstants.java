// Stand-in for Minecraft's InputConstants, written for this project; not Minecraft.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    /** Reads the window's keyboard state. */
    public static boolean isKeyDown(Window window, int keyCode) { return window.isKeyDown(keyCode); }

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int keyCode) { return new Key(keyCode); }
    }

    public record Key(int value) {
        public int getValue() { return value; }
    }
}
