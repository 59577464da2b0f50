// Stand-in for Minecraft's BlockBehaviour, not the real one.
package net.minecraft.world.level.block.state;

import java.util.function.Function;

import com.mojang.serialization.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {}

    protected abstract MapCodec<? extends Block> codec();

    protected static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) { return new MapCodec<>(); }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        public static Properties of() { return new Properties(); }

        /**
         * Ignores the key in this stub, unlike Minecraft, which stores it as the block's id.
         */
        public Properties setId(ResourceKey<Block> id) { return this; }
    }
}
