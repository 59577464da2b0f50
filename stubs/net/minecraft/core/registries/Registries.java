// Stand-in for Minecraft's Registries, not the real one.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public final class Registries {
    /**
     * The parent is null here, whereas Minecraft uses the root key.
     */
    public static final ResourceKey<Registry<Block>> BLOCK = new ResourceKey<>(null, Identifier.parse("block"));
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(null, Identifier.parse("item"));
}
