// Stand-in for Minecraft's ServerPlayer, not the real one.
package net.minecraft.server.level;

import net.minecraft.client.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public final Minecraft client = new Minecraft(this);

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }
}
