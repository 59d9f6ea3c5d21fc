package net.bratania.remote_controlled.util;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Loader-overridable prechecks for remote-triggered (faked) interactions. Core checks the
 * level's own interaction precheck common to all loaders; the loader's right-click event
 * cancellation cannot be observed from core, so the loader entrypoint injects the
 * contributing guard.
 */
public final class InteractionGuards {

    /** Loader-contributed veto for a faked block interaction. */
    @FunctionalInterface
    public interface Guard {
        boolean canInteract(ServerPlayer player, ServerLevel level, BlockPos targetPos, BlockHitResult hitResult);
    }

    /**
     * The default accepts everything, so without an installed guard only the level's mayInteract
     * decides.
     */
    private static Guard loaderGuard = (player, level, pos, hit) -> true;

    private InteractionGuards() {
    }

    /** Installs the loader guard; the default accepts everything. */
    public static void setLoaderGuard(Guard guard) {
        // Static and last call wins; the NeoForge entrypoint installs it once at mod construction.
        loaderGuard = guard;
    }

    /** Returns whether a faked interaction by the given player at the target is allowed. */
    public static boolean canInteract(ServerPlayer player, ServerLevel level, BlockPos targetPos, BlockHitResult hitResult) {
        // The level check runs first, and when it fails the loader guard is never called.
        if (!level.mayInteract(player, targetPos)) return false;
        return loaderGuard.canInteract(player, level, targetPos, hitResult);
    }
}
