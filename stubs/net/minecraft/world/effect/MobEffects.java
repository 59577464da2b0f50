// Stand-in for Minecraft's MobEffects, not the real one.
package net.minecraft.world.effect;

import net.minecraft.core.*;

public final class MobEffects {
    /**
     * These are unregistered direct holders here, whereas Minecraft's are references into the mob
     * effect registry.
     */
    public static final Holder<MobEffect> REGENERATION = Holder.direct(new MobEffect("regeneration"));
    public static final Holder<MobEffect> SATURATION = Holder.direct(new MobEffect("saturation"));
    public static final Holder<MobEffect> NAUSEA = Holder.direct(new MobEffect("nausea"));
    public static final Holder<MobEffect> STRENGTH = Holder.direct(new MobEffect("strength"));
    public static final Holder<MobEffect> LUCK = Holder.direct(new MobEffect("luck"));
    public static final Holder<MobEffect> ABSORPTION = Holder.direct(new MobEffect("absorption"));
}
