// The host's part, played by hand, since Minecraft with Fabric Loader and Mod Menu is not here: it
// starts the mod from fabric.mod.json as Fabric Loader does, takes the Mod Menu screen as Mod Menu
// does, and drives the stand-ins in stubs/ as the player and the game would. Mixin cannot be applied
// here, so attack() calls the mod's hooks where MinecraftMixin injects them around startAttack().
package com.ralritra.example;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.ralritra.client.RalriTraClient;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.EntityHitResult;

public class Example {
    private static boolean started;

    /** Starts the mod once, through fabric.mod.json's client entrypoint, with a fresh game directory. */
    public static void start(Path gameDir) throws Exception {
        if (started) return;
        started = true;
        FabricLoader.getInstance().setGameDir(gameDir);
        Files.deleteIfExists(configFile());
        entrypoint("client", ClientModInitializer.class).onInitializeClient();
    }

    public static Path configFile() { return FabricLoader.getInstance().getConfigDir().resolve("ralritra.json"); }

    /** Creates the first class that fabric.mod.json names for the entrypoint. */
    public static <T> T entrypoint(String name, Class<T> type) throws Exception {
        try (Reader reader = new InputStreamReader(Example.class.getResourceAsStream("/fabric.mod.json"))) {
            String className = JsonParser.parseReader(reader).getAsJsonObject()
                .getAsJsonObject("entrypoints").getAsJsonArray(name).get(0).getAsString();
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        }
    }

    /**
     * A connected client whose player stands on the ground with slot 0 (empty) selected, a spear with
     * Lunge in slot 1, a sword in 2 and a mace in 3, and an entity under the crosshair.
     */
    public static Minecraft client() {
        Minecraft client = new Minecraft();
        client.connection = new ClientPacketListener();
        client.gameMode = new MultiPlayerGameMode();
        client.player = new Player();
        client.hitResult = new EntityHitResult(new Entity());
        Inventory inventory = client.player.getInventory();
        ItemStack spear = new ItemStack(Items.IRON_SPEAR);
        spear.enchant(new Holder<>(Enchantments.LUNGE), 1);
        inventory.setItem(1, spear);
        inventory.setItem(2, new ItemStack(Items.IRON_SWORD));
        inventory.setItem(3, new ItemStack(Items.MACE));
        return client;
    }

    public static void tick(Minecraft client) { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client); }

    /** Minecraft's startAttack() as the mod's mixin makes it. */
    public static void attack(Minecraft client) {
        RalriTraClient.onBeforeAttack(client);
        client.startAttack();
        RalriTraClient.onAfterAttack(client);
    }

    public static KeyMapping keyMapping(String name) {
        return KeyMapping.ALL.stream().filter(mapping -> mapping.name.equals(name)).findFirst().orElseThrow();
    }

    @SuppressWarnings("unchecked")
    public static <T> ConfigEntry<T> entry(ClothConfigScreen screen, String category, String name) {
        return (ConfigEntry<T>) screen.categories.stream().filter(c -> c.name.text().equals(category))
            .flatMap(c -> c.entries.stream()).filter(e -> e.name.text().equals(name)).findFirst().orElseThrow();
    }

    public static void main(String[] args) throws Exception {
        start(Path.of("target", "example-run"));
        Minecraft client = client();

        // The player binds the open-config key to O in Controls and presses it.
        keyMapping("key.ralritra.open_config").key = 'O';
        client.getWindow().press('O');
        client.getWindow().release('O');
        tick(client);
        System.out.println("open-config key: " + describe((ClothConfigScreen) client.gui.screen()));
        client.gui.setScreen(null);

        ClothConfigScreen screen = (ClothConfigScreen) entrypoint("modmenu", ModMenuApi.class)
            .getModConfigScreenFactory().create(new Screen(Component.literal("Mods")));
        System.out.println("Mod Menu: " + describe(screen) + ", categories "
            + screen.categories.stream().map(c -> c.name.text() + " (" + c.entries.size() + " entries)").toList());
        entry(screen, "Lunge Swap", "Toggle Key").setValue(InputConstants.Type.KEYSYM.getOrCreate('K'));
        entry(screen, "Lunge Swap", "Show Action Bar Message").setValue(true);
        entry(screen, "Stun Slam", "Toggle Key").setValue(InputConstants.Type.KEYSYM.getOrCreate('L'));
        entry(screen, "Stun Slam", "Show Action Bar Message").setValue(true);
        entry(screen, "Stun Slam", "Swap Back Delay (ticks)").setValue(2);
        screen.save();
        System.out.println("saved: Lunge Swap key K, Stun Slam key L, action bar messages on, Stun Slam delay 2");

        for (char key : new char[] {'K', 'L'}) {
            client.getWindow().press(key);
            tick(client);
            tick(client);
            client.getWindow().release(key);
            System.out.println(key + " held over two ticks: action bar \"" + client.gui.hud.overlayMessage.text() + "\"");
        }

        attack(client);
        show(client, "attack with an empty hand");
        for (int i = 0; i < 2; i++) {
            tick(client);
            show(client, "tick");
        }

        client.player.getInventory().setSelectedSlot(2);
        client.player.onGround = false;
        attack(client);
        show(client, "attack with the sword, mid-air");
        for (int i = 0; i < 3; i++) {
            tick(client);
            show(client, "tick");
        }

        System.out.println(configFile() + ":\n" + Files.readString(configFile()));
    }

    private static String describe(ClothConfigScreen screen) {
        return "screen \"" + screen.title.text() + "\" over "
            + (screen.parent == null ? "no parent" : "\"" + screen.parent.title.text() + "\"");
    }

    /** Prints the selected slot, then what the server got and the attacks made since the last call. */
    private static void show(Minecraft client, String what) {
        System.out.println(what + ": slot " + client.player.getInventory().getSelectedSlot()
            + (client.connection.sent.isEmpty() ? "" : ", server told slot " + client.connection.sent.stream()
                .map(packet -> ((ServerboundSetCarriedItemPacket) packet).slot()).toList())
            + (client.gameMode.attacks.isEmpty() ? "" : ", attacks made with " + client.gameMode.attacks.stream()
                .map(attack -> attack.weapon().toString()).toList()));
        client.connection.sent.clear();
        client.gameMode.attacks.clear();
    }
}
