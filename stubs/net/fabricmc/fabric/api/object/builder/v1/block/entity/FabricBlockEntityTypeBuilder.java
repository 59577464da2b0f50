// Stand-in for Fabric's FabricBlockEntityTypeBuilder, not the real one.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public final class FabricBlockEntityTypeBuilder<T extends BlockEntity> {
    private final Factory<? extends T> factory;

    private FabricBlockEntityTypeBuilder(Factory<? extends T> factory) { this.factory = factory; }

    public static <T extends BlockEntity> FabricBlockEntityTypeBuilder<T> create(Factory<? extends T> factory, Block... blocks) {
        // The blocks argument is ignored here, whereas Fabric makes the type valid for those
        // blocks.
        return new FabricBlockEntityTypeBuilder<>(factory);
    }

    public BlockEntityType<T> build() { return new BlockEntityType<>(factory::create); }

    public interface Factory<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
