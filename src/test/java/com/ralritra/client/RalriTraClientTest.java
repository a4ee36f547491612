package com.ralritra.client;

import static com.ralritra.example.Example.attack;
import static com.ralritra.example.Example.entry;
import static com.ralritra.example.Example.tick;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import com.ralritra.example.Example;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.EntityHitResult;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RalriTraClientTest {
    private static final int K = 'K';
    private RalriTraConfig config;
    private Minecraft client;
    private Inventory inventory;

    @BeforeAll
    static void start() throws Exception { Example.start(Path.of("target", "test-run")); }

    /** Default settings with both features on, a fresh client, and the swaps reset as the mod does. */
    @BeforeEach
    void reset() {
        config = RalriTraClient.getConfig();
        // The screen's save consumers write into the same config object the tests hold:
        // modMenuScreenSavesEveryEntryThenWritesFile sees a screen change through config.
        // Resetting every entry and saving therefore undoes the setter calls an earlier test made.
        ClothConfigScreen screen = (ClothConfigScreen) RalriTraModMenu.buildConfigScreen(null);
        screen.categories.forEach(category -> category.entries.forEach(ConfigEntry::resetToDefault));
        screen.save();
        // Both features are switched on here whatever their defaults are, since most tests expect
        // a swap on the first attack.
        config.setLungeSwapEnabled(true);
        config.setStunSlamEnabled(true);
        client = Example.client();
        inventory = client.player.getInventory();
        Player player = client.player;
        // A tick with no player drops swaps still pending from the previous test's client, as
        // leavingTheWorldDropsPendingSwaps shows. The second tick then runs one ordinary tick with
        // the player back.
        client.player = null;
        tick(client);
        client.player = player;
        tick(client);
    }

    private int slot() { return inventory.getSelectedSlot(); }

    private List<Integer> sent() {
        // Casts every sent packet to ServerboundSetCarriedItemPacket, so any other packet type
        // fails the test with a ClassCastException.
        return client.connection.sent.stream().map(p -> ((ServerboundSetCarriedItemPacket) p).slot()).toList();
    }

    /** Attacks, then ticks the default delay away; gives the slot that the attack selected. */
    private int attackAndSettle() {
        attack(client);
        int selected = slot();
        tick(client);
        tick(client);
        return selected;
    }

    /**
     * The key is held through one tick and released before the next, so the mod sees one full
     * press. Another call then counts as a new press.
     */
    private void pressAndTick(int key) {
        client.getWindow().press(key);
        tick(client);
        client.getWindow().release(key);
        tick(client);
    }

    @Test
    void startRegistersUnboundOpenConfigKey() {
        KeyMapping openConfig = Example.keyMapping("key.ralritra.open_config");
        // -1 is the unbound key code, the same value InputConstants.UNKNOWN uses.
        assertEquals(-1, openConfig.key);
        assertEquals("ralritra:custom_category", openConfig.category.id().toString());
        assertNotNull(config);
    }

    @Test
    void openConfigKeyOpensScreenOnlyWhenNoneIsOpen() {
        KeyMapping openConfig = Example.keyMapping("key.ralritra.open_config");
        openConfig.key = 'O';
        Screen open = new Screen(Component.literal("Chat"));
        client.gui.setScreen(open);
        // Two presses queue two clicks while Chat is open. The assertions expect the screen to
        // stay and both clicks to be used up, so none is left to open the config once the screen
        // closes.
        client.getWindow().press('O');
        client.getWindow().press('O');
        tick(client);
        assertSame(open, client.gui.screen());
        assertFalse(openConfig.consumeClick());

        client.gui.setScreen(null);
        client.getWindow().press('O');
        tick(client);
        ClothConfigScreen screen = (ClothConfigScreen) client.gui.screen();
        assertEquals("RalriTra Config", screen.title.text());
        assertNull(screen.parent);
        // KeyMapping.ALL is static and shared by every test, so the binding is put back to
        // unbound.
        openConfig.key = -1;
    }

    @Test
    void lungeToggleKeyFlipsOncePerPressAndSaves() {
        config.setLungeSwapKeyCode(K);
        config.setShowActionBarMessage(true);
        // The key is held over two ticks, yet the flag flips only once. The file read back by
        // load() proves the flip was saved.
        client.getWindow().press(K);
        tick(client);
        tick(client);
        assertFalse(RalriTraConfig.load().isLungeSwapEnabled());
        assertEquals("Lunge Swap: OFF", client.gui.hud.overlayMessage.text());
        // The key must be released and ticked before pressAndTick can flip the flag back on.
        client.getWindow().release(K);
        tick(client);
        pressAndTick(K);
        assertTrue(RalriTraConfig.load().isLungeSwapEnabled());
        assertEquals("Lunge Swap: ON", client.gui.hud.overlayMessage.text());
    }

    @Test
    void stunSlamToggleKeyFlipsAndShowsMessage() {
        config.setStunSlamKeyCode(K);
        config.setStunSlamShowActionBarMessage(true);
        pressAndTick(K);
        assertFalse(RalriTraConfig.load().isStunSlamEnabled());
        assertEquals("Stun Slam: OFF", client.gui.hud.overlayMessage.text());
    }

    @Test
    void togglesIgnoredWithScreenOpenUnboundKeyOrMessageOff() {
        config.setLungeSwapKeyCode(K);
        client.gui.setScreen(new Screen(Component.literal("Chat")));
        // With a screen open the toggle key is ignored.
        pressAndTick(K);
        assertTrue(config.isLungeSwapEnabled());
        client.gui.setScreen(null);
        // Pressing code -1 must not toggle Stun Slam, whose key is unbound here.
        pressAndTick(-1);
        assertTrue(config.isStunSlamEnabled());
        // The action bar setting is left at its default, and the test expects a flip with no
        // message.
        pressAndTick(K);
        assertFalse(config.isLungeSwapEnabled());
        assertNull(client.gui.hud.overlayMessage);
    }

    @Test
    void lungeSwapSelectsSpearAndSwapsBackAfterDelay() {
        attack(client);
        assertEquals(1, slot());
        assertTrue(client.gameMode.attacks.get(0).weapon().is(Items.IRON_SPEAR));
        tick(client);
        assertEquals(1, slot());
        tick(client);
        assertEquals(0, slot());
        // The server is told slot 1 when the swap happens and slot 0 when it swaps back, in that
        // order.
        assertEquals(List.of(1, 0), sent());
    }

    @Test
    void lungeSwapRules() {
        // Slot 8 is empty and selected. Slot 0 gets a spear without Lunge, and the Lunge spear
        // moves to slot 5.
        inventory.setSelectedSlot(8);
        inventory.setItem(5, inventory.getItem(1));
        inventory.setItem(1, ItemStack.EMPTY);
        inventory.setItem(0, new ItemStack(Items.IRON_SPEAR));
        assertEquals(5, attackAndSettle(), "the first spear lacks Lunge");
        config.setRequireLungeEnchant(false);
        // With Lunge not required, the spear in slot 0 is chosen over the one in slot 5.
        assertEquals(0, attackAndSettle(), "any spear once Lunge is not required");
        config.setForcedSpearSlot(5);
        assertEquals(5, attackAndSettle(), "forced slot holding a spear");
        config.setForcedSpearSlot(2);
        // A forced slot that does not hold a spear falls back to the search, which finds slot 0.
        assertEquals(0, attackAndSettle(), "forced slot holding a sword");

        // A held wind charge still allows the swap, but bread keeps slot 8 selected with no swap.
        inventory.setItem(8, new ItemStack(Items.WIND_CHARGE));
        assertEquals(0, attackAndSettle(), "wind charge");
        inventory.setItem(8, new ItemStack(Items.BREAD));
        assertEquals(8, attackAndSettle(), "another held item");
        inventory.setItem(8, ItemStack.EMPTY);

        config.setReturnToPreviousSlot(false);
        // With return-to-previous off and the idle slot at its default, the player still ends on
        // slot 8, the slot held before the attack.
        attackAndSettle();
        assertEquals(8, slot(), "idle slot -1 keeps the previous slot");
        config.setIdleSlot(7);
        attackAndSettle();
        assertEquals(7, slot(), "idle slot");
    }

    @Test
    void lungeSwapDelayZeroAndCooldown() {
        // Worked case: attack at tick 0 swaps to 1, and the first tick end swaps back. After two
        // ticks the next attack is still blocked. After a third tick it swaps again.
        config.setSwapBackDelayTicks(0);
        config.setRetriggerCooldownTicks(2);
        attack(client);
        tick(client);
        assertEquals(0, slot(), "back at the first tick end");
        tick(client);
        attack(client);
        assertEquals(0, slot(), "still cooling down");
        tick(client);
        attack(client);
        assertEquals(1, slot());
    }

    @Test
    void stunSlamSwapsToMaceAttacksAndSwapsBack() {
        // The sword in slot 2 is held in mid-air, the case in which Stun Slam applies.
        inventory.setSelectedSlot(2);
        client.player.onGround = false;
        attack(client);
        assertEquals(3, slot());
        List<ItemStack> weapons = client.gameMode.attacks.stream().map(a -> a.weapon()).toList();
        assertTrue(weapons.get(0).is(Items.IRON_SWORD) && weapons.get(1).is(Items.MACE));
        assertSame(client.gameMode.attacks.get(0).target(), client.gameMode.attacks.get(1).target());
        assertEquals(2, client.player.swings.size());
        tick(client);
        tick(client);
        assertEquals(2, slot());
        assertEquals(List.of(3, 2), sent());
    }

    @Test
    void stunSlamRules() {
        inventory.setSelectedSlot(2);
        // Each case below is expected to make no swap: on the ground, holding bread, holding an
        // axe with no mace, and with a dead target.
        assertEquals(2, attackAndSettle(), "on the ground");
        client.player.onGround = false;
        inventory.setItem(2, new ItemStack(Items.BREAD));
        assertEquals(2, attackAndSettle(), "another item");
        inventory.setItem(2, new ItemStack(Items.IRON_AXE));
        inventory.setItem(3, ItemStack.EMPTY);
        assertEquals(2, attackAndSettle(), "no mace");
        inventory.setItem(3, new ItemStack(Items.MACE));
        Entity target = ((EntityHitResult) client.hitResult).getEntity();
        target.alive = false;
        assertEquals(2, attackAndSettle(), "dead entity");
        // None of those four attacks sent a slot packet.
        assertTrue(client.connection.sent.isEmpty());

        target.alive = true;
        // Slot 2 still holds the axe. With no game mode the mace is still selected and the swap
        // back still comes after the delay.
        client.gameMode = null;
        assertEquals(3, attackAndSettle(), "without a game mode");
        assertEquals(2, slot());
    }

    @Test
    void leavingTheWorldDropsPendingSwaps() {
        // Two swaps are left pending, one from Lunge Swap and one from Stun Slam, before the
        // player leaves.
        attack(client);
        inventory.setSelectedSlot(2);
        client.player.onGround = false;
        attack(client);
        assertEquals(3, slot());
        client.player = null;
        tick(client);

        // The new client stays on slot 0 and gets no packets, so neither pending swap is applied
        // to it. Both features still trigger on it afterwards.
        client = Example.client();
        inventory = client.player.getInventory();
        tick(client);
        tick(client);
        assertEquals(0, slot());
        assertTrue(client.connection.sent.isEmpty());
        assertEquals(1, attackAndSettle());
        inventory.setSelectedSlot(2);
        client.player.onGround = false;
        assertEquals(3, attackAndSettle());
    }

    @Test
    void modMenuScreenSavesEveryEntryThenWritesFile() throws Exception {
        Screen parent = new Screen(Component.literal("Mods"));
        ClothConfigScreen screen = (ClothConfigScreen) Example.entrypoint("modmenu", ModMenuApi.class)
            .getModConfigScreenFactory().create(parent);
        assertSame(parent, screen.parent);
        assertEquals("RalriTra Config", screen.title.text());
        assertEquals(List.of("Lunge Swap", "Stun Slam"), screen.categories.stream().map(c -> c.name.text()).toList());
        assertEquals(List.of(8, 7), screen.categories.stream().map(c -> c.entries.size()).toList());

        // The slider keeps 99 to its maximum of 20, and -5 for the forced mace slot is saved as
        // -1, the slider's minimum.
        ConfigEntry<Integer> delay = entry(screen, "Lunge Swap", "Swap Back Delay (ticks)");
        delay.setValue(99);
        assertEquals(20, delay.getValue());
        entry(screen, "Lunge Swap", "Require Lunge Enchant").setValue(false);
        entry(screen, "Stun Slam", "Forced Mace Slot").setValue(-5);
        entry(screen, "Stun Slam", "Retrigger Cooldown (ticks)").setValue(40);
        for (String category : List.of("Lunge Swap", "Stun Slam")) {
            ConfigEntry<InputConstants.Key> toggleKey = entry(screen, category, "Toggle Key");
            toggleKey.setValue(InputConstants.Type.KEYSYM.getOrCreate(K));
            // The key fields refuse mouse buttons, so the second setValue leaves K in place and
            // both key codes are saved as K.
            toggleKey.setValue(InputConstants.Type.MOUSE.getOrCreate(0));
        }
        screen.save();
        RalriTraConfig saved = RalriTraConfig.load();
        assertEquals(20, saved.getSwapBackDelayTicks());
        assertFalse(saved.isRequireLungeEnchant());
        assertEquals(-1, saved.getForcedMaceSlot());
        // Read from the live config rather than the reloaded file, showing that save() updates the
        // object the mod uses as well as the file.
        assertEquals(40, config.getStunSlamRetriggerCooldownTicks());
        assertEquals(List.of(K, K), List.of(saved.getLungeSwapKeyCode(), saved.getStunSlamKeyCode()));
    }
}
