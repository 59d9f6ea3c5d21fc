/*
 * Registers the server-side handler for channel-cycle requests and finds a remote in the player's
 * hands. The handler runs on the server thread. It ignores requests that have no remote or fewer
 * than two channels. It steps the channel by one, then tells the player the new channel and target
 * and plays a click. findHeldRemote is also used by the player mixin's reach check.
 */
package net.bratania.remote_controlled.network;

import dev.architectury.networking.NetworkManager;

import net.bratania.remote_controlled.item.custom.AbstractRemoteControl;
import net.bratania.remote_controlled.item.custom.RemoteBindings;
import net.bratania.remote_controlled.item.custom.RemoteTarget;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Loader-agnostic networking via Architectury.
 */
public final class ModNetworking {

    private ModNetworking() {
    }

    public static void init() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, CycleChannelPayload.TYPE, CycleChannelPayload.CODEC,
                (payload, context) -> context.queue(() -> {
                    if (!(context.getPlayer() instanceof ServerPlayer player)) return;
                    ItemStack remote = findHeldRemote(player);
                    // With zero or one channel there is nothing to cycle, so no message or sound
                    // is sent.
                    if (remote.isEmpty() || RemoteBindings.getChannelCount(remote) <= 1) return;

                    // The client value is normalised to one step. For example, -3 becomes -1 and 0
                    // becomes 1.
                    int direction = payload.direction() >= 0 ? 1 : -1;
                    int channel = RemoteBindings.cycleChannel(remote, direction);
                    RemoteTarget target = RemoteBindings.getActiveTarget(remote);
                    Component name = target == null
                            ? Component.translatable("message.remote_controlled.channel_empty")
                            : target.block().getName();
                    // The channel index is shown one-based, so channel 0 of 3 reads as 1 of 3.
                    player.sendOverlayMessage(Component.translatable("message.remote_controlled.channel",
                            channel + 1, RemoteBindings.getChannelCount(remote), name));
                    // A null exclusion player means every nearby player hears the click, including
                    // the sender.
                    player.level().playSound(null, player.blockPosition(), SoundEvents.UI_BUTTON_CLICK.value(),
                            SoundSource.PLAYERS, 0.25f, 1.6f);
                }));
    }

    /**
     * The main hand is checked before the off hand, so a remote in the main hand wins. When
     * neither hand holds one, EMPTY is returned and callers test isEmpty.
     */
    public static ItemStack findHeldRemote(Player player) {
        if (player.getMainHandItem().getItem() instanceof AbstractRemoteControl) return player.getMainHandItem();
        if (player.getOffhandItem().getItem() instanceof AbstractRemoteControl) return player.getOffhandItem();
        return ItemStack.EMPTY;
    }
}
