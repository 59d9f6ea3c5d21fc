/*
 * Gives each player a slot for a container menu tied to the remote control, and lets a
 * remote-opened menu pass the reach check for its bound block. The setter and getter implement
 * RemoteScreenUser on the player instance. The reach hook runs at the start of
 * canInteractWithBlock. It compares the queried position with the target stored on the remote held
 * in either hand, and answers true only when they match while a remote screen is active.
 */
package net.bratania.remote_controlled.mixin;

import net.bratania.remote_controlled.item.custom.AbstractRemoteControl;
import net.bratania.remote_controlled.item.custom.RemoteTarget;
import net.bratania.remote_controlled.network.ModNetworking;
import net.bratania.remote_controlled.util.RemoteScreenUser;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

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

    /** Keeps a menu opened through the remote valid although its block is out of reach. */
    @Inject(method = "canInteractWithBlock", at = @At("HEAD"), cancellable = true)
    private void remote_controlled$reachRemoteBlock(BlockPos pos, double distance, CallbackInfoReturnable<Boolean> cir) {
        // The cast goes through Object because the mixin class is not a Player subtype at compile
        // time, although at runtime this is the player.
        Player player = (Player) (Object) this;
        // The held remote is read only while a remote screen is active. Otherwise target stays
        // null and the vanilla distance check decides.
        RemoteTarget target = AbstractRemoteControl.isRemoteScreenActive(player) ? RemoteTarget.fromStack(ModNetworking.findHeldRemote(player)) : null;
        // Setting the return value on the cancellable callback ends the method with true. A
        // different position or a null target falls through to vanilla, so only the bound block's
        // position is exempt.
        if (target != null && target.pos().equals(pos)) cir.setReturnValue(true);
    }
}
