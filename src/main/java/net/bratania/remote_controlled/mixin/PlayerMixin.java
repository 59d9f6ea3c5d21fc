package net.bratania.remote_controlled.mixin;

import net.bratania.remote_controlled.util.RemoteScreenUser;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Player.class)
public class PlayerMixin implements RemoteScreenUser {

    @Unique
    @Nullable
    private AbstractContainerMenu remote_controlled$remoteScreenHandler;

    @Override
    public void remote_controlled$setRemoteScreenHandler(@Nullable AbstractContainerMenu handler) {
        this.remote_controlled$remoteScreenHandler = handler;
    }

    @Override
    @Nullable
    public AbstractContainerMenu remote_controlled$getRemoteScreenHandler() {
        return this.remote_controlled$remoteScreenHandler;
    }
}
