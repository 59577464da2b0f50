// Stand-in for Minecraft's ByteBufCodecs, not the real one.
package net.minecraft.network.codec;

import net.minecraft.network.*;

public interface ByteBufCodecs {
    StreamCodec<RegistryFriendlyByteBuf, Integer> INT = new StreamCodec<>() {
        public Integer decode(RegistryFriendlyByteBuf buf) { return buf.readInt(); }

        public void encode(RegistryFriendlyByteBuf buf, Integer value) { buf.writeInt(value); }
    };
}
