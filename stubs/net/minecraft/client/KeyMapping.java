// Stand-in for Minecraft's KeyMapping, written for this project; not Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    /** The game's key mappings, as registered. */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    public final String name;
    public final Category category;
    /** The bound key code, which the player sets in Controls. */
    public int key;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    /** The game's key handler: a press counts on every mapping bound to that key, never on an unbound one. */
    public static void click(int keyCode) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == keyCode && keyCode != InputConstants.UNKNOWN.getValue()) mapping.clicks++;
        }
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public record Category(Identifier id) {}
}
