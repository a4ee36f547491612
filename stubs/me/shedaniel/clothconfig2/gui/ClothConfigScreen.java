// Stand-in for Cloth Config's built screen, written for this project; not Cloth Config.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    public final Screen parent;
    public final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Component title, Screen parent, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    /** Runs every entry's save consumer with the entry's value, then the saving runnable. */
    public void save() {
        for (ConfigCategory category : categories) category.entries.forEach(ConfigEntry::save);
        savingRunnable.run();
    }
}
