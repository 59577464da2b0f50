// Stand-in for Minecraft's ClientLevel, not the real one.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientLevel extends Level implements ClientGamePacketListener {
    @Override
    public boolean isClientSide() { return true; }

    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity blockEntity = getBlockEntity(packet.pos());
        if (blockEntity != null && blockEntity.getType() == packet.type()) blockEntity.loadWithComponents(packet.tag());
    }
}
