/*
 * Creates the game board's block item and the fine beer item, each with an item id in its
 * properties, and registers both in the built-in item registry under those same ids.
 */
package com.taldatro.twentysquares.registry;

import com.taldatro.twentysquares.TwentySquares;
import com.taldatro.twentysquares.item.FineBeerItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public final class ModItems {

    public static final Identifier GAME_BOARD_ID = TwentySquares.id("game_board");
    public static final Identifier FINE_BEER_ID  = TwentySquares.id("fine_beer");

    /**
     * The properties' id and the registry id come from one constant, so they always match.
     */
    public static final BlockItem GAME_BOARD = new BlockItem(
            ModBlocks.GAME_BOARD,
            new Item.Properties().setId(ResourceKey.create(Registries.ITEM, GAME_BOARD_ID)));

    public static final FineBeerItem FINE_BEER = new FineBeerItem(
            new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM, FINE_BEER_ID))
                    .stacksTo(16));

    private ModItems() {}

    /**
     * Creating the items happens at class load; adding them to the registry happens only here.
     */
    public static void register() {
        Registry.register(BuiltInRegistries.ITEM, GAME_BOARD_ID, GAME_BOARD);
        Registry.register(BuiltInRegistries.ITEM, FINE_BEER_ID,  FINE_BEER);
    }
}
