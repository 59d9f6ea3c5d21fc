/*
 * Serves as the NeoForge entry point for the mod. Its constructor runs common setup in a fixed
 * sequence: it registers the common config, runs the loader-independent init, installs the
 * interaction guard, and hooks capability registration onto the mod event bus. Client-only setup
 * runs last, and only on a client distribution.
 */
package net.bratania.remote_controlled.neoforge;

import net.bratania.remote_controlled.RemoteControlled;
import net.bratania.remote_controlled.client.RemoteControlledClient;
import net.bratania.remote_controlled.config.RemoteControlledConfig;
import net.bratania.remote_controlled.item.ModItems;
import net.bratania.remote_controlled.util.InteractionGuards;
import net.minecraft.world.InteractionHand;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.CommonHooks;

@Mod("remote_controlled")
public final class RemoteControlledNeoForge {

    public RemoteControlledNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, RemoteControlledConfig.CONFIG);

        RemoteControlled.init();

        // Block-interactions cancelled by the NeoForge event are not reported back by the
        // vanilla interaction API, so feed that verdict into the loader guard.
        InteractionGuards.setLoaderGuard((player, level, pos, hit) ->
                !CommonHooks.onRightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit).isCanceled());

        modEventBus.addListener(RemoteControlledNeoForge::registerCapabilities);

        // Dedicated servers skip this, so they never touch the client-side init.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            RemoteControlledClient.init();
        }
    }

    /**
     * Every capability lookup on the energy remote builds a new handler around that lookup's
     * ItemAccess. The handler itself holds no energy.
     */
    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerItem(Capabilities.Energy.ITEM,
                (stack, access) -> new RemoteControlEnergyHandler(access),
                ModItems.ENERGY_REMOTE_CONTROL.get());
    }
}
