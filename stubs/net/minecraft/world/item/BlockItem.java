// Stand-in for Minecraft's BlockItem, not the real one.
package net.minecraft.world.item;

import net.minecraft.world.level.block.*;

public class BlockItem extends Item {
    /**
     * The block is dropped; Minecraft's BlockItem keeps it.
     */
    public BlockItem(Block block, Properties properties) { super(properties); }
}
