package net.bratania.remote_controlled;

import net.bratania.remote_controlled.item.ModItems;
import net.bratania.remote_controlled.network.ModNetworking;

/** Common entry point, called by both loader starts. */
public final class RemoteControlled {
    private RemoteControlled() {
    }

    public static void init() {
        ModItems.ITEMS.register();
        ModNetworking.init();
    }
}
