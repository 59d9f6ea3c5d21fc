/*
 * Registers a client mouse-scroll listener. When the player is sneaking, no screen is open and the
 * held remote has more than one channel, it sends the server a CycleChannelPayload of +1 or -1 and
 * consumes the scroll.
 */
package net.bratania.remote_controlled.client;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.networking.NetworkManager;

import net.bratania.remote_controlled.item.custom.RemoteBindings;
import net.bratania.remote_controlled.network.CycleChannelPayload;
import net.bratania.remote_controlled.network.ModNetworking;
import net.minecraft.world.item.ItemStack;

/** Client-side input hook that forwards sneak+scroll as a channel-cycle request. */
public final class ChannelScrollHandler {
    private ChannelScrollHandler() {}

    public static void init() {
        ClientRawInputEvent.MOUSE_SCROLLED.register((client, amountX, amountY) -> {
            if (client.player == null || client.screen != null || amountY == 0) return EventResult.pass();
            if (!client.player.isShiftKeyDown()) return EventResult.pass();
            ItemStack remote = ModNetworking.findHeldRemote(client.player);
            if (remote.isEmpty() || RemoteBindings.getChannelCount(remote) <= 1) return EventResult.pass();
            // Only the sign of the scroll matters: any upward amount sends +1 and any downward
            // amount sends -1, so each event moves at most one channel.
            NetworkManager.sendToServer(new CycleChannelPayload(amountY > 0 ? 1 : -1));
            return EventResult.interruptFalse();
        });
    }
}
