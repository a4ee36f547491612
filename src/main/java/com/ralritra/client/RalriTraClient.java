/*
 * Adds two automatic hotbar swaps, Lunge Swap and Stun Slam, plus a key that opens the settings
 * screen. Each swap is a small state machine kept in static fields, where a previous slot of -1
 * means the swap is idle. onBeforeAttack and onAfterAttack start a swap and remember the slot to
 * return to. At the end of every client tick, the hotbar's selection goes back to that slot after
 * a configured delay, and a retrigger cooldown starts. The toggle keys are read straight from the
 * window each tick, with edge detection, and every toggle writes the settings file.
 */
package com.ralritra.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.EntityHitResult;

public class RalriTraClient implements ClientModInitializer {

    /**
     * Translation key for the open-settings mapping, which is the only key registered with the
     * game.
     */
    private static final String KEY_OPEN_CONFIG = "key.ralritra.open_config";

    private static final KeyMapping.Category CATEGORY =
        new KeyMapping.Category(Identifier.fromNamespaceAndPath("ralritra", "custom_category"));

    /**
     * Set once in onInitializeClient and shared with the config screen through getConfig, so both
     * read and write the same instance.
     */
    private static RalriTraConfig config;

    /**
     * Slot to select again after a lunge swap, or -1 when no swap is pending; while it is not -1,
     * onBeforeAttack starts nothing new.
     */
    private static int lungePreviousSlot     = -1;
    /**
     * Ticks left before the lunge swap-back, or -1 when idle.
     */
    private static int lungeSwapBackTimer    = -1;
    /**
     * Ticks after a lunge swap-back during which onBeforeAttack does nothing; it is decremented
     * once per tick while a player exists.
     */
    private static int lungeRetriggerCooldown = 0;

    /**
     * Stun Slam counterparts of the three lunge fields, with the same -1 and cooldown rules.
     */
    private static int stunPreviousSlot         = -1;
    private static int stunSwapBackTimer        = -1;
    private static int stunRetriggerCooldown    = 0;

    // Track previous key-down state so toggles fire once per press, not every tick
    private static boolean lungeKeyWasDown    = false;
    private static boolean stunSlamKeyWasDown = false;

    /**
     * Returns null until onInitializeClient has run.
     */
    public static RalriTraConfig getConfig() {
        return config;
    }

    @Override
    public void onInitializeClient() {
        config = RalriTraConfig.load();

        // Registered with no key bound, so it stays inactive until the player assigns one in
        // Controls.
        KeyMapping openConfigKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            KEY_OPEN_CONFIG,
            InputConstants.Type.KEYSYM,
            InputConstants.UNKNOWN.getValue(),
            CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every queued press, but a screen opens only when none is showing, so several
            // presses in one tick open it once; a null parent makes closing return to the game.
            while (openConfigKey.consumeClick()) {
                if (client.gui.screen() == null) {
                    client.gui.setScreen(RalriTraModMenu.buildConfigScreen(null));
                }
            }
            // With no player, for example on the title screen, all swap state is cleared, so a
            // half-finished swap is never completed in the next world and no cooldown carries
            // over.
            if (client.player == null) {
                lungePreviousSlot      = -1;
                lungeSwapBackTimer     = -1;
                lungeRetriggerCooldown = 0;
                stunPreviousSlot         = -1;
                stunSwapBackTimer        = -1;
                stunRetriggerCooldown    = 0;
                return;
            }

            // Cooldowns are decremented before the swap-back steps, so a cooldown set by a
            // swap-back this tick starts counting on the next tick; a cooldown of 3 set on tick T
            // reaches 0 on tick T+3.
            pollToggleKeys(client);

            if (lungeRetriggerCooldown > 0) lungeRetriggerCooldown--;
            if (stunRetriggerCooldown > 0) stunRetriggerCooldown--;

            tickLungeSwapBack(client);
            tickStunSlamSwapBack(client);
        });
    }

    // ---- Toggle key polling --------------------------------------------------

    private static void pollToggleKeys(Minecraft client) {
        // The toggles are ignored while any screen is open, so typing in chat or binding a key in
        // the config screen does not flip them.
        boolean canTypeKeys = client.gui.screen() == null;

        // Lunge Swap toggle
        boolean lungeDown = canTypeKeys && isKeyDown(client, config.getLungeSwapKeyCode());
        // Fires only when the key goes from up to down, so holding it toggles once; an open screen
        // reads as up, so closing it with the key still held toggles again.
        if (lungeDown && !lungeKeyWasDown) {
            config.setLungeSwapEnabled(!config.isLungeSwapEnabled());
            // Each toggle is written to disk right away, so it survives a restart without opening
            // the config screen.
            config.save();
            if (config.isShowActionBarMessage()) {
                sendActionBarMessage(client, "Lunge Swap: " + (config.isLungeSwapEnabled() ? "ON" : "OFF"));
            }
        }
        // Stored after the check so the next tick compares against this tick's state.
        lungeKeyWasDown = lungeDown;

        // Stun Slam toggle
        boolean stunDown = canTypeKeys && isKeyDown(client, config.getStunSlamKeyCode());
        if (stunDown && !stunSlamKeyWasDown) {
            config.setStunSlamEnabled(!config.isStunSlamEnabled());
            config.save();
            if (config.isStunSlamShowActionBarMessage()) {
                sendActionBarMessage(client, "Stun Slam: " + (config.isStunSlamEnabled() ? "ON" : "OFF"));
            }
        }
        stunSlamKeyWasDown = stunDown;
    }

    private static boolean isKeyDown(Minecraft client, int keyCode) {
        // An unbound key always reports up, without querying the window.
        if (keyCode == InputConstants.UNKNOWN.getValue()) return false;
        return InputConstants.isKeyDown(client.getWindow(), keyCode);
    }

    // ---- Lunge Swap ----------------------------------------------------------

    public static void onBeforeAttack(Minecraft client) {
        // Both null checks let the hook run safely before a world is joined or before
        // initialization.
        if (client.player == null || config == null) return;
        if (!config.isLungeSwapEnabled()) return;
        // Only one lunge swap at a time; a new one waits until the pending swap-back is done and
        // its cooldown has run out.
        if (lungePreviousSlot != -1 || lungeRetriggerCooldown > 0) return;

        Player player = client.player;

        ItemStack heldItem = player.getItemInHand(InteractionHand.MAIN_HAND);
        // Proceeds only with an empty main hand or a wind charge; any other held item cancels the
        // swap.
        if (!heldItem.isEmpty() && !heldItem.is(Items.WIND_CHARGE)) return;

        Inventory inventory = player.getInventory();

        int spearSlot = findSpearSlot(inventory);
        if (spearSlot == -1) return;

        int currentSlot   = inventory.getSelectedSlot();
        // With returnToPreviousSlot on, the current slot is used; otherwise the idle slot, if set.
        // With that option off, idle slot 3 and current slot 5 give 3, and idle slot -1 gives 5.
        lungePreviousSlot = config.isReturnToPreviousSlot() ? currentSlot : (config.getIdleSlot() != -1 ? config.getIdleSlot() : currentSlot);
        // tickLungeSwapBack decrements this once per call and swaps back on the call after it
        // reaches 0, so a delay of N swaps back on the (N+1)th tick; a delay of 0 swaps back on
        // the first tick.
        lungeSwapBackTimer = config.getSwapBackDelayTicks();

        swapTo(client, spearSlot);
    }

    /**
     * Runs every tick while a player exists; it is a no-op unless a lunge swap is pending.
     */
    private static void tickLungeSwapBack(Minecraft client) {
        if (lungePreviousSlot == -1) return;

        if (lungeSwapBackTimer > 0) {
            lungeSwapBackTimer--;
            return;
        }

        swapTo(client, lungePreviousSlot);
        lungePreviousSlot      = -1;
        lungeSwapBackTimer     = -1;
        // The cooldown starts at the swap-back, not at the swap.
        lungeRetriggerCooldown = config.getRetriggerCooldownTicks();
    }

    /**
     * A forced slot wins only if it is in 0–8 and holds a valid spear; otherwise hotbar slots 0–8
     * are scanned in order and the first match is used, with -1 when there is none.
     */
    private static int findSpearSlot(Inventory inventory) {
        int forced = config.getForcedSpearSlot();
        if (forced >= 0 && forced <= 8 && isValidSpear(inventory.getItem(forced))) return forced;

        for (int i = 0; i < 9; i++) {
            if (isValidSpear(inventory.getItem(i))) return i;
        }
        return -1;
    }

    private static boolean isValidSpear(ItemStack stack) {
        // A spear is any stack with the piercing weapon data component, whatever its item type.
        if (!stack.has(DataComponents.PIERCING_WEAPON)) return false;
        return !config.isRequireLungeEnchant() || hasLunge(stack);
    }

    private static boolean hasLunge(ItemStack stack) {
        // Any Lunge enchantment level counts; only its presence is checked.
        for (Holder<Enchantment> holder : stack.getEnchantments().keySet()) {
            if (holder.is(Enchantments.LUNGE)) return true;
        }
        return false;
    }

    // ---- Stun Slam -----------------------------------------------------------

    public static void onAfterAttack(Minecraft client) {
        if (client.player == null || config == null) return;
        if (!config.isStunSlamEnabled()) return;
        // Same single-swap and cooldown gate as the lunge swap, using the stun fields.
        if (stunPreviousSlot != -1 || stunRetriggerCooldown > 0) return;
        // Requires the crosshair to be on an entity, and binds that entity for the attack below.
        if (!(client.hitResult instanceof EntityHitResult entityHitResult)) return;

        Player player = client.player;

        // Require mid-air
        if (player.onGround()) return;

        ItemStack heldItem = player.getItemInHand(InteractionHand.MAIN_HAND);
        // Only an axe or a sword in the main hand starts the slam, so a held mace never retriggers
        // it.
        if (!heldItem.is(ItemTags.AXES) && !heldItem.is(ItemTags.SWORDS)) return;

        Inventory inventory = player.getInventory();

        int maceSlot = findMaceSlot(inventory);
        if (maceSlot == -1) return;

        Entity target = entityHitResult.getEntity();
        // A dead target cancels the slam before any slot changes, so no swap-back is left pending.
        if (!target.isAlive()) return;

        int currentSlot       = inventory.getSelectedSlot();
        // The return slot is chosen the same way as for the lunge swap, from the Stun Slam
        // settings.
        stunPreviousSlot      = config.isStunSlamReturnToPreviousSlot() ? currentSlot : (config.getStunSlamIdleSlot() != -1 ? config.getStunSlamIdleSlot() : currentSlot);
        stunSwapBackTimer     = config.getStunSlamSwapBackDelayTicks();

        // Swap to mace and attack in the same tick
        swapTo(client, maceSlot);
        // swapTo runs first and sends the slot change before this attack, so the mace is selected
        // when the attack is made; without a game mode only the swap and its later swap-back
        // happen.
        if (client.gameMode != null) {
            client.gameMode.attack(player, target);
            player.swing(InteractionHand.MAIN_HAND);
        }
    }

    private static void tickStunSlamSwapBack(Minecraft client) {
        if (stunPreviousSlot == -1) return;

        if (stunSwapBackTimer > 0) {
            stunSwapBackTimer--;
            return;
        }

        swapTo(client, stunPreviousSlot);
        stunPreviousSlot      = -1;
        stunSwapBackTimer     = -1;
        // The Stun Slam cooldown starts only after the mace has been swapped back.
        stunRetriggerCooldown = config.getStunSlamRetriggerCooldownTicks();
    }

    /**
     * Same forced-then-scan order as findSpearSlot, but it matches the mace item exactly.
     */
    private static int findMaceSlot(Inventory inventory) {
        int forced = config.getForcedMaceSlot();
        if (forced >= 0 && forced <= 8 && inventory.getItem(forced).is(Items.MACE)) return forced;

        for (int i = 0; i < 9; i++) {
            if (inventory.getItem(i).is(Items.MACE)) return i;
        }
        return -1;
    }

    // ---- Helpers -------------------------------------------------------------

    private static void swapTo(Minecraft client, int slot) {
        // Callers have already checked that client.player is not null; the local selection changes
        // first, and the packet tells the server the new held slot when a connection exists.
        client.player.getInventory().setSelectedSlot(slot);
        if (client.getConnection() != null) {
            client.getConnection().send(new ServerboundSetCarriedItemPacket(slot));
        }
    }

    private static void sendActionBarMessage(Minecraft client, String message) {
        // The message replaces the action-bar overlay and is shown as plain text.
        client.gui.hud.setOverlayMessage(Component.literal(message), false);
    }
}
