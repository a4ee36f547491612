// Stand-in for Minecraft's MultiPlayerGameMode, written for this project; not Minecraft. It keeps each attack with
// the item that was in the attacker's main hand.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    public final List<Attack> attacks = new ArrayList<>();

    public void attack(Player player, Entity target) {
        attacks.add(new Attack(target, player.getItemInHand(InteractionHand.MAIN_HAND)));
    }

    public record Attack(Entity target, ItemStack weapon) {}
}
