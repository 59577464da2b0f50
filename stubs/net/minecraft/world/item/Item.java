// Stand-in for Minecraft's Item, not the real one.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    private final String descriptionId;
    private final int maxStackSize;

    public Item(Properties properties) {
        this.descriptionId = "item." + properties.id.location().namespace() + "." + properties.id.location().path();
        this.maxStackSize = properties.maxStackSize;
    }

    public String getDescriptionId() { return descriptionId; }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
