package net.bratania.remote_controlled.util;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Grants Remote Controlled advancements explicitly from code.
 */
public final class ModAdvancements {

    /** Advancement path for binding a block. */
    public static final String BIND_BLOCK = "bind_block";
    /** Advancement path for driving a target in another dimension. */
    public static final String CROSS_DIMENSION = "cross_dimension";
    /** Advancement path for the channel upgrade. */
    public static final String CHANNEL_UPGRADE = "channel_upgrade";

    private ModAdvancements() {
    }

    /** Grants the given advancement (relative path below the mod namespace) to the player. */
    public static void grant(Player player, String path) {
        // Players that are not ServerPlayer are ignored, so granting only happens on the server.
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        AdvancementHolder advancement = serverPlayer.level().getServer().getAdvancements()
                .get(Identifier.fromNamespaceAndPath("remote_controlled", path));
        // An identifier with no loaded advancement is skipped silently.
        if (advancement != null) {
            // Awards only the criterion named "granted"; an advancement without that criterion is
            // not completed here.
            serverPlayer.getAdvancements().award(advancement, "granted");
        }
    }
}
