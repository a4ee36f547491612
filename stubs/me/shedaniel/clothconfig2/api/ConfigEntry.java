// Stand-in for Cloth Config's list entries, written for this project; not Cloth Config. One entry
// holds a value that the user sets (kept to its bounds), resets to its default, and saves.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.network.chat.Component;

public class ConfigEntry<T> {
    public final Component name;
    public final Component tooltip;
    private final T defaultValue;
    private final UnaryOperator<T> bounds;
    private final Consumer<T> saveConsumer;
    private T value;

    ConfigEntry(Component name, T value, T defaultValue, Component tooltip, UnaryOperator<T> bounds, Consumer<T> saveConsumer) {
        this.name = name;
        this.tooltip = tooltip;
        this.defaultValue = defaultValue;
        this.bounds = bounds;
        this.saveConsumer = saveConsumer;
        this.value = value;
    }

    public T getValue() { return value; }

    /** Takes the value kept to the field's bounds; a value the field refuses (null) leaves it as it was. */
    public void setValue(T value) {
        T kept = bounds.apply(value);
        if (kept != null) this.value = kept;
    }

    public void resetToDefault() { setValue(defaultValue); }

    public void save() { saveConsumer.accept(value); }
}
