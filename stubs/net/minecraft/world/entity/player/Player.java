// Stand-in for Minecraft's Player, written for this project; not Minecraft.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();
    /** Each swing, for the host to see. */
    public final List<InteractionHand> swings = new ArrayList<>();

    /** The main hand holds the selected hotbar item. */
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.getItem(inventory.getSelectedSlot()); }

    public Inventory getInventory() { return inventory; }

    public void swing(InteractionHand hand) { swings.add(hand); }
}
