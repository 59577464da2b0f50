// Stand-in for Minecraft's Player, not the real one.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player {
    private final Level level;
    private final String name;
    private final UUID uuid;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private BlockPos position = new BlockPos(0, 0, 0);
    public final List<ItemStack> dropped = new ArrayList<>();
    public final List<String> chat = new ArrayList<>();
    public int totalExperience;

    public Player(Level level, String name) {
        this.level = level;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Level level() { return level; }

    public UUID getUUID() { return uuid; }

    public Component getName() { return Component.literal(name); }

    public BlockPos blockPosition() { return position; }

    public void setPos(double x, double y, double z) { position = BlockPos.containing(x, y, z); }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public ItemCooldowns getCooldowns() { return cooldowns; }

    /**
     * Both hands give the selected hotbar item here; the game gives the off-hand slot for
     * OFF_HAND.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.getSelectedItem(); }

    /**
     * Both hands write the selected slot here.
     */
    public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.setItem(inventory.selected, stack); }

    public boolean addEffect(MobEffectInstance effect) {
        // Any existing effect is simply replaced, and true is always returned; the game can merge
        // or refuse effects.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

    public void giveExperiencePoints(int amount) { totalExperience += amount; }

    public void drop(ItemStack stack, boolean thrown) {
        dropped.add(stack);
        System.out.println(name + " drops " + Component.translatable(stack.getItem().getDescriptionId()).getString());
    }

    public void sendSystemMessage(Component message) {
        String text = message.getString();
        chat.add(text);
        System.out.println("[" + name + "] " + text);
    }
}
