// Stand-in for Minecraft's Inventory, not the real one.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.*;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    int selected;

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }

    public ItemStack getSelectedItem() { return items[selected]; }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    public int getContainerSize() { return items.length; }

    /**
     * Fills only the first empty slot and never merges with a matching stack, as Minecraft's add
     * does.
     */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
