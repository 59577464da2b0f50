// Stand-in for Minecraft's Inventory, not the real one.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    private int selected;

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }

    public ItemStack getSelectedItem() { return items[selected]; }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    public int getContainerSize() { return items.length; }

    public int getSelectedSlot() { return selected; }

    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
            if (items[i].isEmpty()) {
                items[i] = stack.copy();
                stack.shrink(stack.getCount());
            } else if (items[i].getItem() == stack.getItem()) {
                int moved = Math.min(stack.getCount(), items[i].getMaxStackSize() - items[i].getCount());
                items[i].grow(moved);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }

    public int countItem(Item item) {
        int count = 0;
        for (ItemStack stack : items) if (stack.getItem() == item) count += stack.getCount();
        return count;
    }
}
