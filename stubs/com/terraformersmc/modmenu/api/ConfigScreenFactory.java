// Stand-in for Mod Menu's ConfigScreenFactory, written for this project; not Mod Menu.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

@FunctionalInterface
public interface ConfigScreenFactory<S extends Screen> {
    S create(Screen parent);
}
