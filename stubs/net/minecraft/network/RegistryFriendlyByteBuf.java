// Stand-in for Minecraft's RegistryFriendlyByteBuf, not the real one.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class RegistryFriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    /**
     * Holds 1024 bytes; game buffers grow.
     */
    public void writeInt(int value) { bytes.putInt(value); }

    public int readInt() {
        int value = bytes.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }
}
