// Stand-in for Minecraft's SoundEvents, not the real one.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class SoundEvents {
    public static final Holder<SoundEvent> NOTE_BLOCK_HAT = Holder.direct(event("block.note_block.hat"));
    public static final Holder<SoundEvent> NOTE_BLOCK_XYLOPHONE = Holder.direct(event("block.note_block.xylophone"));
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = Holder.direct(event("block.note_block.bass"));
    public static final Holder<SoundEvent> GENERIC_DRINK = Holder.direct(event("entity.generic.drink"));
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = event("entity.experience_orb.pickup");
    public static final SoundEvent ANVIL_LAND = event("block.anvil.land");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = event("block.amethyst_block.chime");
    public static final SoundEvent PLAYER_LEVELUP = event("entity.player.levelup");
    public static final SoundEvent GENERIC_SPLASH = event("entity.generic.splash");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = event("ui.toast.challenge_complete");

    /**
     * Builds a bare event here, whereas Minecraft registers each sound event in its registry.
     */
    private static SoundEvent event(String name) { return new SoundEvent(Identifier.parse(name)); }
}
