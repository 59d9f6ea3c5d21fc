/*
 * Fabric entry point that registers the common config and runs the shared initialization. It plugs
 * Fabric's block-use event into InteractionGuards and exposes the energy remote control item as an
 * energy storage.
 */
package net.bratania.remote_controlled.fabric;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.bratania.remote_controlled.RemoteControlled;
import net.bratania.remote_controlled.config.RemoteControlledConfig;
import net.bratania.remote_controlled.item.ModItems;
import net.bratania.remote_controlled.util.InteractionGuards;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.neoforged.fml.config.ModConfig;

import team.reborn.energy.api.EnergyStorage;

public final class RemoteControlledFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        NeoForgeConfigRegistry.INSTANCE.register("remote_controlled", ModConfig.Type.COMMON, RemoteControlledConfig.CONFIG);
        RemoteControlled.init();

        // Loader guard: the interaction counts as handled when a UseBlockCallback listener
        // returns anything other than PASS for a main-hand use.
        InteractionGuards.setLoaderGuard((player, world, pos, hit) -> {
            // The event is always invoked with the main hand, because the guard lambda receives no
            // hand.
            InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, world, InteractionHand.MAIN_HAND, hit);
            return result == InteractionResult.PASS;
        });

        // Each lookup builds a fresh storage bound to the item's context; the stack argument is
        // ignored because the storage reads the context's current variant.
        EnergyStorage.ITEM.registerForItems(
                (stack, ctx) -> new RemoteControlEnergyStorage(ctx),
                ModItems.ENERGY_REMOTE_CONTROL.get()
        );
    }
}
