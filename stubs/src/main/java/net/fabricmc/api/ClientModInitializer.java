// Stand-in for Fabric Loader's ClientModInitializer: the "client" entrypoint; the stand-in server never runs it.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
