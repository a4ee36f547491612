// Stand-in for Minecraft's Inventory, written for this project; not Minecraft.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    /**
     * Main slots only; Minecraft's inventory also holds armor and offhand.
     */
    private final ItemStack[] items = new ItemStack[36];
    private int selectedSlot;

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }

    public int getSelectedSlot() { return selectedSlot; }

    public void setSelectedSlot(int slot) { selectedSlot = slot; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
