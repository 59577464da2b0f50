// Stand-in for Fabric's PlayerLookup, not the real one.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.core.*;
import net.minecraft.server.level.*;

public final class PlayerLookup {
    public static Collection<ServerPlayer> tracking(ServerLevel level, BlockPos pos) { return level.players(); }
}
