// Stand-in for Cloth Config's ConfigCategory, written for this project; not Cloth Config.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ConfigCategory {
    public final Component name;
    public final List<ConfigEntry<?>> entries = new ArrayList<>();

    ConfigCategory(Component name) { this.name = name; }

    public ConfigCategory addEntry(ConfigEntry<?> entry) {
        entries.add(entry);
        return this;
    }
}
