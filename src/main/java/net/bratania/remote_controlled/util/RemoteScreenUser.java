package net.bratania.remote_controlled.util;

import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;

/**
 * Interface for players to store the remote screen handler they're actively using.
 */
public interface RemoteScreenUser {
    /**
     * Prefixed names avoid clashing with other methods on Player; passing null clears the stored
     * menu.
     */
    void remote_controlled$setRemoteScreenHandler(@Nullable AbstractContainerMenu handler);

    @Nullable
    AbstractContainerMenu remote_controlled$getRemoteScreenHandler();
}
