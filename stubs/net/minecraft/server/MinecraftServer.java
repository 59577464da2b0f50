// Stand-in for Minecraft's MinecraftServer, not the real one.
package net.minecraft.server;

import net.minecraft.server.level.*;
import net.minecraft.server.players.*;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel(this);

    public PlayerList getPlayerList() { return playerList; }

    public ServerLevel overworld() { return overworld; }

    /**
     * Runs at once on the calling thread; Minecraft queues work from other threads.
     */
    public void execute(Runnable task) { task.run(); }
}
