/*
 * Builds a creative inventory tab that lists the game board and fine beer, using the board as its
 * icon, and adds it to the built-in registry when register is called.
 */
package com.taldatro.twentysquares.registry;

import com.taldatro.twentysquares.TwentySquares;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class ModCreativeTabs {

    public static final CreativeModeTab TWENTY_SQUARES = FabricCreativeModeTab.builder()
            .title(Component.translatable("itemGroup.twentysquares"))
            .icon(() -> new ItemStack(ModItems.GAME_BOARD))
            .displayItems((parameters, output) -> {
                output.accept(ModItems.GAME_BOARD);
                output.accept(ModItems.FINE_BEER);
            })
            .build();

    private ModCreativeTabs() {}

    public static void register() {
        Registry.register(
                BuiltInRegistries.CREATIVE_MODE_TAB,
                TwentySquares.id("twentysquares"),
                TWENTY_SQUARES);
    }
}
