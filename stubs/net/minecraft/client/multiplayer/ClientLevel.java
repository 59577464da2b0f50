// Stand-in for Minecraft's ClientLevel, not the real one.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;

public class ClientLevel extends Level implements ClientGamePacketListener {
    @Override
    public boolean isClientSide() { return true; }

    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity blockEntity = getBlockEntity(packet.pos());
        // Here the level handles this packet, not the connection listener.
        if (blockEntity != null && blockEntity.getType() == packet.type()) blockEntity.loadWithComponents(packet.tag());
    }
}
