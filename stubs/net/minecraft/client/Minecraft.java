// Stand-in for Minecraft's client, written for this project; not Minecraft. The host fills its fields.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    public final Gui gui = new Gui();
    public Player player;
    public HitResult hitResult;
    public MultiPlayerGameMode gameMode;
    /** Null when not connected. */
    public ClientPacketListener connection;
    private final Window window = new Window();

    public Window getWindow() { return window; }

    public ClientPacketListener getConnection() { return connection; }

    /** The plain attack: the entity under the crosshair is attacked, and the main hand swings. */
    public boolean startAttack() {
        boolean attacked = false;
        if (hitResult instanceof EntityHitResult entityHit && gameMode != null) {
            gameMode.attack(player, entityHit.getEntity());
            attacked = true;
        }
        player.swing(InteractionHand.MAIN_HAND);
        return attacked;
    }
}
