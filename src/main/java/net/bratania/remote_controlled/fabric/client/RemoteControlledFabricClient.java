/*
 * Fabric client entry point that only forwards client startup to the shared RemoteControlledClient
 * initializer.
 */
package net.bratania.remote_controlled.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.bratania.remote_controlled.client.RemoteControlledClient;

public final class RemoteControlledFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        RemoteControlledClient.init();
    }
}
