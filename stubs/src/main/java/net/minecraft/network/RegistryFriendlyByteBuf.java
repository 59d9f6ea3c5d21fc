// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int read;

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            written.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        written.write(value);
    }

    public int readVarInt() {
        byte[] bytes = written.toByteArray();
        int value = 0;
        // No five-byte cap; the game throws on longer VarInts.
        for (int shift = 0; ; shift += 7) {
            byte next = bytes[read++];
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) return value;
        }
    }
}
