// Stand-in for Architectury's NetworkManager.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public final class NetworkManager {
    private static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> RECEIVERS = new HashMap<>();

    public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
        // Delivers the payload in-process after a codec round trip, with the server's first player
        // as sender; queue runs tasks at once, not on the game thread.
        RECEIVERS.put(type, payload -> {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            codec.encode(buffer, (T) payload);
            Player player = Minecraft.getInstance().getSingleplayerServer().players.get(0);
            receiver.receive(codec.decode(buffer), new PacketContext() {
                public Player getPlayer() { return player; }
                public void queue(Runnable task) { task.run(); }
            });
        });
    }

    public static void sendToServer(CustomPacketPayload payload) { RECEIVERS.get(payload.type()).accept(payload); }
    public enum Side { C2S }

    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable task);
    }

    public interface NetworkReceiver<T> { void receive(T value, PacketContext context); }
}
