// Stand-in for Minecraft's Block, not the real one.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;

import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour {
    public static final int UPDATE_CLIENTS = 2;

    /**
     * Each block has one state here, whereas Minecraft has one per combination of property values.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { super(properties); }

    @Override
    protected MapCodec<? extends Block> codec() { return simpleCodec(Block::new); }

    public final BlockState defaultBlockState() { return defaultState; }
}
