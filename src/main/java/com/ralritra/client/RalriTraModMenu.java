/*
 * Builds the settings screen with Cloth Config, in two categories whose entries mirror the fields
 * of RalriTraConfig. Each entry starts from the shared config's current value, and its save
 * consumer writes back through the matching setter. After that, the saving runnable writes the
 * file. Mod Menu gets the builder as its factory, and RalriTraClient also calls it directly with a
 * null parent.
 */
package com.ralritra.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class RalriTraModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The method reference is the factory, and Mod Menu passes in the screen to return to.
        return RalriTraModMenu::buildConfigScreen;
    }

    public static Screen buildConfigScreen(Screen parent) {
        // Edits the shared instance in place, so saved changes affect the running swaps at once
        // without reloading.
        RalriTraConfig config = RalriTraClient.getConfig();

        // Closing the screen returns to parent, or to the game when parent is null.
        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(Component.literal("RalriTra Config"));

        // One entry builder serves every field in both categories.
        ConfigEntryBuilder eb = builder.entryBuilder();

        // ==== Lunge Swap ======================================================
        ConfigCategory lungeSwap = builder.getOrCreateCategory(Component.literal("Lunge Swap"));

        // The key is stored as its raw int code, and getOrCreate turns the stored code back into a
        // key for the field. The toggle keys are polled directly by RalriTraClient rather than
        // registered as key mappings.
        lungeSwap.addEntry(eb.startKeyCodeField(
                Component.literal("Toggle Key"),
                InputConstants.Type.KEYSYM.getOrCreate(config.getLungeSwapKeyCode())
            )
            .setAllowMouse(false)
            .setDefaultValue(InputConstants.UNKNOWN)
            .setTooltip(Component.literal("Key that turns Lunge Swap on and off. Unbound by default. Not registered in vanilla Controls."))
            .setKeySaveConsumer(key -> config.setLungeSwapKeyCode(key.getValue()))
            .build());

        // The slider range 0–20 matches the setter's clamp, so the slider cannot pick a value that
        // would be changed on save.
        lungeSwap.addEntry(eb.startIntSlider(
                Component.literal("Swap Back Delay (ticks)"),
                config.getSwapBackDelayTicks(), 0, 20)
            .setDefaultValue(1)
            .setTooltip(Component.literal("How many ticks the spear stays selected before swapping back to the previous item."))
            .setSaveConsumer(config::setSwapBackDelayTicks)
            .build());

        // Range 0–40 matches setRetriggerCooldownTicks.
        lungeSwap.addEntry(eb.startIntSlider(
                Component.literal("Retrigger Cooldown (ticks)"),
                config.getRetriggerCooldownTicks(), 0, 40)
            .setDefaultValue(0)
            .setTooltip(Component.literal("Minimum time after a swap before another one is allowed, preventing repeated triggers."))
            .setSaveConsumer(config::setRetriggerCooldownTicks)
            .build());

        // When off, isValidSpear accepts any stack with the piercing weapon component.
        lungeSwap.addEntry(eb.startBooleanToggle(
                Component.literal("Require Lunge Enchant"),
                config.isRequireLungeEnchant())
            .setDefaultValue(true)
            .setTooltip(Component.literal("Only consider spears enchanted with Lunge. If disabled, any spear qualifies."))
            .setSaveConsumer(config::setRequireLungeEnchant)
            .build());

        // -1 is the auto-detect value in findSpearSlot.
        lungeSwap.addEntry(eb.startIntSlider(
                Component.literal("Forced Spear Slot"),
                config.getForcedSpearSlot(), -1, 8)
            .setDefaultValue(-1)
            .setTooltip(Component.literal("Force a specific hotbar slot (0-8) as the spear. Use -1 to auto-detect."))
            .setSaveConsumer(config::setForcedSpearSlot)
            .build());

        // This and the Idle Slot entry below feed the return-slot choice in
        // RalriTraClient.onBeforeAttack.
        lungeSwap.addEntry(eb.startBooleanToggle(
                Component.literal("Return To Previous Slot"),
                config.isReturnToPreviousSlot())
            .setDefaultValue(true)
            .setTooltip(Component.literal("If enabled, returns to the slot selected before the swap. If disabled, uses the Idle Slot below."))
            .setSaveConsumer(config::setReturnToPreviousSlot)
            .build());

        // Only used when the previous entry is off.
        lungeSwap.addEntry(eb.startIntSlider(
                Component.literal("Idle Slot"),
                config.getIdleSlot(), -1, 8)
            .setDefaultValue(-1)
            .setTooltip(Component.literal("Slot to return to when 'Return To Previous Slot' is disabled. Use -1 to keep the previous slot anyway."))
            .setSaveConsumer(config::setIdleSlot)
            .build());

        // Affects only the message shown when the toggle key is pressed.
        lungeSwap.addEntry(eb.startBooleanToggle(
                Component.literal("Show Action Bar Message"),
                config.isShowActionBarMessage())
            .setDefaultValue(false)
            .setTooltip(Component.literal("Shows an action bar message when toggling Lunge Swap."))
            .setSaveConsumer(config::setShowActionBarMessage)
            .build());

        // ==== Stun Slam =======================================================
        ConfigCategory stunSlam = builder.getOrCreateCategory(Component.literal("Stun Slam"));

        // Mouse buttons are disallowed because the saved code is read back as a keyboard key, both
        // here and by the window key check in RalriTraClient.
        stunSlam.addEntry(eb.startKeyCodeField(
                Component.literal("Toggle Key"),
                InputConstants.Type.KEYSYM.getOrCreate(config.getStunSlamKeyCode())
            )
            .setAllowMouse(false)
            .setDefaultValue(InputConstants.UNKNOWN)
            .setTooltip(Component.literal("Key that turns Stun Slam on and off. Unbound by default. Not registered in vanilla Controls."))
            .setKeySaveConsumer(key -> config.setStunSlamKeyCode(key.getValue()))
            .build());

        // Same 0–20 range and clamp as the lunge delay.
        stunSlam.addEntry(eb.startIntSlider(
                Component.literal("Swap Back Delay (ticks)"),
                config.getStunSlamSwapBackDelayTicks(), 0, 20)
            .setDefaultValue(1)
            .setTooltip(Component.literal("How many ticks the mace stays selected before swapping back to the previous item."))
            .setSaveConsumer(config::setStunSlamSwapBackDelayTicks)
            .build());

        // Same 0–40 range as the lunge cooldown.
        stunSlam.addEntry(eb.startIntSlider(
                Component.literal("Retrigger Cooldown (ticks)"),
                config.getStunSlamRetriggerCooldownTicks(), 0, 40)
            .setDefaultValue(0)
            .setTooltip(Component.literal("Minimum time after a swap before another one is allowed, preventing repeated triggers."))
            .setSaveConsumer(config::setStunSlamRetriggerCooldownTicks)
            .build());

        // -1 is the auto-detect value in findMaceSlot.
        stunSlam.addEntry(eb.startIntSlider(
                Component.literal("Forced Mace Slot"),
                config.getForcedMaceSlot(), -1, 8)
            .setDefaultValue(-1)
            .setTooltip(Component.literal("Force a specific hotbar slot (0-8) as the mace. Use -1 to auto-detect."))
            .setSaveConsumer(config::setForcedMaceSlot)
            .build());

        // Works with the Idle Slot below, as in RalriTraClient.onAfterAttack.
        stunSlam.addEntry(eb.startBooleanToggle(
                Component.literal("Return To Previous Slot"),
                config.isStunSlamReturnToPreviousSlot())
            .setDefaultValue(true)
            .setTooltip(Component.literal("If enabled, returns to the slot selected before the swap. If disabled, uses the Idle Slot below."))
            .setSaveConsumer(config::setStunSlamReturnToPreviousSlot)
            .build());

        // Only used when Return To Previous Slot is off.
        stunSlam.addEntry(eb.startIntSlider(
                Component.literal("Idle Slot"),
                config.getStunSlamIdleSlot(), -1, 8)
            .setDefaultValue(-1)
            .setTooltip(Component.literal("Slot to return to when 'Return To Previous Slot' is disabled. Use -1 to keep the previous slot anyway."))
            .setSaveConsumer(config::setStunSlamIdleSlot)
            .build());

        // Independent of the Lunge Swap message setting.
        stunSlam.addEntry(eb.startBooleanToggle(
                Component.literal("Show Action Bar Message"),
                config.isStunSlamShowActionBarMessage())
            .setDefaultValue(false)
            .setTooltip(Component.literal("Shows an action bar message when toggling Stun Slam."))
            .setSaveConsumer(config::setStunSlamShowActionBarMessage)
            .build());

        // Cloth Config runs the entry save consumers, which update the in-memory config, and then
        // this runnable writes the file.
        builder.setSavingRunnable(config::save);
        return builder.build();
    }
}
