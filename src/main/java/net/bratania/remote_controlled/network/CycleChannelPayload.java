/*
 * Carries a client request to step the held remote's channel, as one integer encoded as a VarInt.
 */
package net.bratania.remote_controlled.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Client -> server request to cycle the channel slot of the held remote. */
public record CycleChannelPayload(int direction) implements CustomPacketPayload {

    /**
     * This identifier must match on client and server for the payload to be routed.
     */
    public static final Type<CycleChannelPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("remote_controlled", "cycle_channel"));

    /**
     * Writes and reads only the direction. The server uses just its sign: zero or more steps
     * forward, and any negative value steps back.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CycleChannelPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, CycleChannelPayload::direction, CycleChannelPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
