// Stand-in for Fabric Loader's client entrypoint type, written for this project; not Fabric Loader.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
