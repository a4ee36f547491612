/*
 * Keeps every setting as a plain field with a default, filled from the JSON file once by load and
 * written back whole by save. Numeric setters clamp to the same ranges the config screen's sliders
 * use. Values read from the file go straight into the fields, so only values set through setters
 * are clamped.
 */
package com.ralritra.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings stored as pretty-printed JSON in ralritra.json in the loader's config directory. Field
 * names are the JSON keys, so renaming a field loses its saved value and the initializer default
 * is used instead.
 */
public class RalriTraConfig {

    /**
     * Pretty printing keeps the saved file readable and hand-editable.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("ralritra.json");

    // ---- Lunge Swap ----------------------------------------------------------
    private boolean lungeSwapEnabled        = false;
    /**
     * Stored as a raw key code, where the unknown key means unbound; RalriTraClient.isKeyDown
     * treats that code as never pressed.
     */
    private int     lungeSwapKeyCode        = InputConstants.UNKNOWN.getValue();
    /**
     * Ticks the spear stays selected; see RalriTraClient.onBeforeAttack for how the count maps to
     * ticks.
     */
    private int     swapBackDelayTicks      = 1;
    /**
     * 0 lets a new lunge swap start on the tick after a swap-back.
     */
    private int     retriggerCooldownTicks  = 0;
    private boolean requireLungeEnchant     = true;
    /**
     * -1 means scan the hotbar; 0–8 is a hotbar index tried first.
     */
    private int     forcedSpearSlot         = -1;
    private boolean returnToPreviousSlot    = true;
    /**
     * Used only when returnToPreviousSlot is false; -1 falls back to the slot selected before the
     * swap.
     */
    private int     idleSlot                = -1;
    private boolean showActionBarMessage    = false;

    // ---- Stun Slam -----------------------------------------------------------
    private boolean stunSlamEnabled                = false;
    private int     stunSlamKeyCode                = InputConstants.UNKNOWN.getValue();
    private int     stunSlamSwapBackDelayTicks     = 1;
    private int     stunSlamRetriggerCooldownTicks = 0;
    private int     forcedMaceSlot                 = -1;
    private boolean stunSlamReturnToPreviousSlot   = true;
    private int     stunSlamIdleSlot               = -1;
    private boolean stunSlamShowActionBarMessage   = false;

    public static RalriTraConfig load() {
        // A missing file gives defaults, and nothing is written until save is called.
        if (CONFIG_PATH.toFile().exists()) {
            try (Reader reader = new FileReader(CONFIG_PATH.toFile())) {
                RalriTraConfig loaded = GSON.fromJson(reader, RalriTraConfig.class);
                // Gson returns null for an empty file, and any read or parse error is swallowed,
                // so the game always starts with usable settings.
                return loaded != null ? loaded : new RalriTraConfig();
            } catch (Exception ignored) {}
        }
        return new RalriTraConfig();
    }

    public void save() {
        // Overwrites the whole file with every field; on failure the stack trace is printed and
        // the in-memory values stay as they are.
        try (Writer writer = new FileWriter(CONFIG_PATH.toFile())) {
            GSON.toJson(this, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- Lunge Swap getters/setters ------------------------------------------
    public boolean isLungeSwapEnabled() { return lungeSwapEnabled; }
    public void setLungeSwapEnabled(boolean lungeSwapEnabled) { this.lungeSwapEnabled = lungeSwapEnabled; }

    public int getLungeSwapKeyCode() { return lungeSwapKeyCode; }
    public void setLungeSwapKeyCode(int keyCode) { this.lungeSwapKeyCode = keyCode; }

    public int getSwapBackDelayTicks() { return swapBackDelayTicks; }
    /**
     * Clamped to 0–20: 25 is stored as 20 and -3 as 0.
     */
    public void setSwapBackDelayTicks(int ticks) { this.swapBackDelayTicks = Math.max(0, Math.min(20, ticks)); }

    public int getRetriggerCooldownTicks() { return retriggerCooldownTicks; }
    /**
     * Clamped to 0–40, matching the cooldown slider.
     */
    public void setRetriggerCooldownTicks(int ticks) { this.retriggerCooldownTicks = Math.max(0, Math.min(40, ticks)); }

    public boolean isRequireLungeEnchant() { return requireLungeEnchant; }
    public void setRequireLungeEnchant(boolean requireLungeEnchant) { this.requireLungeEnchant = requireLungeEnchant; }

    public int getForcedSpearSlot() { return forcedSpearSlot; }
    /**
     * Clamped to -1–8, so values outside the hotbar become -1 (auto-detect) or 8.
     */
    public void setForcedSpearSlot(int slot) { this.forcedSpearSlot = Math.max(-1, Math.min(8, slot)); }

    public boolean isReturnToPreviousSlot() { return returnToPreviousSlot; }
    public void setReturnToPreviousSlot(boolean returnToPreviousSlot) { this.returnToPreviousSlot = returnToPreviousSlot; }

    public int getIdleSlot() { return idleSlot; }
    /**
     * Same -1–8 clamp as the forced slot.
     */
    public void setIdleSlot(int slot) { this.idleSlot = Math.max(-1, Math.min(8, slot)); }

    public boolean isShowActionBarMessage() { return showActionBarMessage; }
    public void setShowActionBarMessage(boolean showActionBarMessage) { this.showActionBarMessage = showActionBarMessage; }

    // ---- Stun Slam getters/setters -------------------------------------------
    public boolean isStunSlamEnabled() { return stunSlamEnabled; }
    public void setStunSlamEnabled(boolean stunSlamEnabled) { this.stunSlamEnabled = stunSlamEnabled; }

    public int getStunSlamKeyCode() { return stunSlamKeyCode; }
    public void setStunSlamKeyCode(int keyCode) { this.stunSlamKeyCode = keyCode; }

    public int getStunSlamSwapBackDelayTicks() { return stunSlamSwapBackDelayTicks; }
    /**
     * Same 0–20 clamp as the lunge delay.
     */
    public void setStunSlamSwapBackDelayTicks(int ticks) { this.stunSlamSwapBackDelayTicks = Math.max(0, Math.min(20, ticks)); }

    public int getStunSlamRetriggerCooldownTicks() { return stunSlamRetriggerCooldownTicks; }
    /**
     * Same 0–40 clamp as the lunge cooldown.
     */
    public void setStunSlamRetriggerCooldownTicks(int ticks) { this.stunSlamRetriggerCooldownTicks = Math.max(0, Math.min(40, ticks)); }

    public int getForcedMaceSlot() { return forcedMaceSlot; }
    /**
     * Clamped to -1–8; findMaceSlot also ignores any forced value outside 0–8.
     */
    public void setForcedMaceSlot(int slot) { this.forcedMaceSlot = Math.max(-1, Math.min(8, slot)); }

    public boolean isStunSlamReturnToPreviousSlot() { return stunSlamReturnToPreviousSlot; }
    public void setStunSlamReturnToPreviousSlot(boolean returnToPreviousSlot) { this.stunSlamReturnToPreviousSlot = returnToPreviousSlot; }

    public int getStunSlamIdleSlot() { return stunSlamIdleSlot; }
    public void setStunSlamIdleSlot(int slot) { this.stunSlamIdleSlot = Math.max(-1, Math.min(8, slot)); }

    public boolean isStunSlamShowActionBarMessage() { return stunSlamShowActionBarMessage; }
    public void setStunSlamShowActionBarMessage(boolean showActionBarMessage) { this.stunSlamShowActionBarMessage = showActionBarMessage; }
}
