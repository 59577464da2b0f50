// Stand-in for Minecraft's ParticleTypes, not the real one.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * These are plain named records here, whereas Minecraft's constants are registered particle
     * types.
     */
    public static final ParticleOptions END_ROD = new ParticleOptions("minecraft:end_rod");
    public static final ParticleOptions LARGE_SMOKE = new ParticleOptions("minecraft:large_smoke");
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions("minecraft:happy_villager");
    public static final ParticleOptions ENCHANT = new ParticleOptions("minecraft:enchant");
    public static final ParticleOptions SPLASH = new ParticleOptions("minecraft:splash");
    public static final ParticleOptions TOTEM_OF_UNDYING = new ParticleOptions("minecraft:totem_of_undying");
}
