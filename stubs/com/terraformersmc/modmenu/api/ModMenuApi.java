// Stand-in for Mod Menu's ModMenuApi, written for this project; not Mod Menu.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
