// Stand-in for Cloth Config's ConfigEntryBuilder and its field builders, written for this project;
// not Cloth Config.
package me.shedaniel.clothconfig2.api;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public KeyCodeBuilder startKeyCodeField(Component name, InputConstants.Key value) {
        return new KeyCodeBuilder(name, value);
    }

    /** A slider keeps its value to min..max. */
    public FieldBuilder<Integer> startIntSlider(Component name, int value, int min, int max) {
        return new FieldBuilder<>(name, value, v -> Math.max(min, Math.min(max, v)));
    }

    public FieldBuilder<Boolean> startBooleanToggle(Component name, boolean value) {
        return new FieldBuilder<>(name, value, UnaryOperator.identity());
    }

    public static class FieldBuilder<T> {
        private final Component name;
        private final T value;
        private final UnaryOperator<T> bounds;
        private T defaultValue;
        private Component tooltip;
        private Consumer<T> saveConsumer = v -> {};

        FieldBuilder(Component name, T value, UnaryOperator<T> bounds) {
            this.name = name;
            this.value = value;
            this.bounds = bounds;
        }

        public FieldBuilder<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public FieldBuilder<T> setTooltip(Component tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public FieldBuilder<T> setKeySaveConsumer(Consumer<T> saveConsumer) { return setSaveConsumer(saveConsumer); }

        UnaryOperator<T> bounds() { return bounds; }

        public ConfigEntry<T> build() { return new ConfigEntry<>(name, value, defaultValue, tooltip, bounds(), saveConsumer); }
    }

    /** A key field takes keyboard keys, and mouse buttons too unless they are refused. */
    public static class KeyCodeBuilder extends FieldBuilder<InputConstants.Key> {
        private boolean allowMouse = true;

        KeyCodeBuilder(Component name, InputConstants.Key value) { super(name, value, UnaryOperator.identity()); }

        public KeyCodeBuilder setAllowMouse(boolean allowMouse) {
            this.allowMouse = allowMouse;
            return this;
        }

        /**
         * Only the mouse type is checked here; Cloth Config's key field also handles modifier
         * keys, which this stub leaves out.
         */
        @Override
        UnaryOperator<InputConstants.Key> bounds() {
            return key -> allowMouse || key.type() != InputConstants.Type.MOUSE ? key : null;
        }
    }
}
