// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    /**
     * No id or registration, unlike Minecraft.
     */
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent();
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.direct(new SoundEvent());
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = Holder.direct(new SoundEvent());
}
