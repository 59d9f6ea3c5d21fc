package net.bratania.remote_controlled.client;

/** Client-side entry point. */
public final class RemoteControlledClient {
    private RemoteControlledClient() {}

    /** Initializes all HUD/input handlers that exist only on the client. */
    public static void init() {
        // Both handlers register client-only event listeners, so call this only on the client.
        RemoteControlHud.init();
        ChannelScrollHandler.init();
    }
}
