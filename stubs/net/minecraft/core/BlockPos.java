// Stand-in for Minecraft's BlockPos, not the real one.
package net.minecraft.core;

import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public record BlockPos(int x, int y, int z) {
    /**
     * Encoded as three ints here; the game packs the position into one long.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BlockPos> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, BlockPos::getX, ByteBufCodecs.INT, BlockPos::getY, ByteBufCodecs.INT, BlockPos::getZ, BlockPos::new);

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public double distSqr(BlockPos other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
