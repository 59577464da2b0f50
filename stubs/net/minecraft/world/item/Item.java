// Stand-in for Minecraft's Item, not the real one.
package net.minecraft.world.item;

import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class Item {
    private final String descriptionId;

    public Item(Properties properties) {
        this.descriptionId = "item." + properties.id.location().namespace() + "." + properties.id.location().path();
    }

    public String getDescriptionId() { return descriptionId; }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public static class Properties {
        private ResourceKey<Item> id;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /**
         * Ignores the size in this stub, unlike Minecraft, which sets it as the item's maximum
         * stack size.
         */
        public Properties stacksTo(int maxStackSize) { return this; }
    }
}
