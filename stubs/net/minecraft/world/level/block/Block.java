// Stand-in for Minecraft's Block, not the real one.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { super(properties); }

    @Override
    protected MapCodec<? extends Block> codec() { return simpleCodec(Block::new); }

    public final BlockState defaultBlockState() { return defaultState; }
}
