// Stand-in for Minecraft's Blocks, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;

public final class Blocks {
    public static final Block BONE_BLOCK = register("bone_block");
    public static final Block LAPIS_BLOCK = register("lapis_block");

    private static Block register(String name) {
        // Every block gets default properties here, whereas Minecraft sets properties per block.
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.parse(name), new Block(BlockBehaviour.Properties.of()));
    }
}
