// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        public Integer decode(RegistryFriendlyByteBuf buffer) { return buffer.readVarInt(); }
        public void encode(RegistryFriendlyByteBuf buffer, Integer value) { buffer.writeVarInt(value); }
    };
}
