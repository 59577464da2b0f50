/*
 * Startup entry point that runs each registry in the order written, from blocks and items through
 * block entities, creative tabs and network packets, then logs one line. The id helper builds
 * every identifier in the mod's namespace, e.g. id("board") gives twentysquares:board.
 */
package com.taldatro.twentysquares;

import com.taldatro.twentysquares.net.ModPackets;
import com.taldatro.twentysquares.registry.ModBlockEntities;
import com.taldatro.twentysquares.registry.ModBlocks;
import com.taldatro.twentysquares.registry.ModCreativeTabs;
import com.taldatro.twentysquares.registry.ModItems;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TwentySquares implements ModInitializer {

    public static final String MOD_ID = "twentysquares";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The namespace is always MOD_ID, so callers pass only the path.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Runs once at startup; the registries are called in exactly this order.
        ModBlocks.register();
        ModItems.register();
        ModBlockEntities.register();
        ModCreativeTabs.register();
        ModPackets.registerCommon();
        ModPackets.registerServerReceivers();
        LOGGER.info("[Twenty Squares] The board is set. 4,600 years of play await.");
    }
}
