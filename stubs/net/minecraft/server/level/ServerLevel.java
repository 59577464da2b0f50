// Stand-in for Minecraft's ServerLevel, not the real one.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.client.multiplayer.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this.server = server; }

    @Override
    public MinecraftServer getServer() { return server; }

    /**
     * Lists all server players; the game lists only this level's.
     */
    public List<ServerPlayer> players() { return server.getPlayerList().getPlayers(); }

    public void addNewPlayer(ServerPlayer player) {
        players().add(player);
        for (BlockPos pos : blocks.keySet()) sendTo(player, pos);
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // Copies state and entity data into every client at once; the game sends packets only to
        // tracking players.
        for (ServerPlayer player : players()) sendTo(player, pos);
    }

    private void sendTo(ServerPlayer player, BlockPos pos) {
        ClientLevel client = player.client.level;
        if (client.getBlockState(pos) != getBlockState(pos)) client.setBlockAndUpdate(pos, getBlockState(pos));
        BlockEntity blockEntity = getBlockEntity(pos);
        Packet<ClientGamePacketListener> packet = blockEntity == null ? null : blockEntity.getUpdatePacket();
        if (packet != null) packet.handle(client);
    }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        System.out.println("particles " + type.name() + " x" + count + " at " + x + " " + y + " " + z);
        return count;
    }
}
