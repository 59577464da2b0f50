package com.taldatro.twentysquares.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Fine Beer: a drinkable that grants Regeneration (amplifier 1), Saturation and Nausea.
 * Has a 6-second (120 tick) use cooldown to prevent instant double-drinking.
 */
public class FineBeerItem extends Item {

    public FineBeerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Effects, sound, cooldown and consumption run only on the server. The client just returns
        // SUCCESS, so the drink is never applied twice.
        if (!level.isClientSide()) {
            // Grant Regeneration for 10 s — reapplied on every drink
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1));
            // Drinking also restores some saturation
            player.addEffect(new MobEffectInstance(MobEffects.SATURATION, 400, 0));
            // Drunkenness
            player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 100, 0));
            // Play drink sound
            level.playSound(null, player.blockPosition(), SoundEvents.GENERIC_DRINK.value(), SoundSource.PLAYERS, 1.0f, 1.0f);
            // Cooldown — 6 seconds (120 ticks)
            player.getCooldowns().addCooldown(stack, 120);

            // Creative players keep the stack. Otherwise each drink removes one item, so a full
            // stack of 16 gives 16 drinks.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }
        }
        // Returned on both sides, whether or not anything was applied.
        return InteractionResult.SUCCESS;
    }
}
