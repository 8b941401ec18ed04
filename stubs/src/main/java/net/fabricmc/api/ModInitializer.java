// Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint, run at launch.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
