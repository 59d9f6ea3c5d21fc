/*
 * Declares the mod's item register and three items in the remote_controlled namespace. The
 * suppliers only run once RemoteControlled.init calls ITEMS.register(). Each item's properties
 * carry a key built from the same name as its registration, because Item.Properties must hold the
 * item's key when the item is built.
 */
package net.bratania.remote_controlled.item;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.bratania.remote_controlled.item.custom.ChannelUpgrade;
import net.bratania.remote_controlled.item.custom.EnergyRemoteControl;
import net.bratania.remote_controlled.item.custom.RemoteControl;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("remote_controlled", Registries.ITEM);

    // Each remote stack holds its own binding and energy, so remotes don't stack.
    public static final RegistrySupplier<Item> REMOTE_CONTROL = ITEMS.register("remote_control",
            () -> new RemoteControl(properties("remote_control").stacksTo(1)));
    public static final RegistrySupplier<Item> ENERGY_REMOTE_CONTROL = ITEMS.register("energy_remote_control",
            () -> new EnergyRemoteControl(properties("energy_remote_control").stacksTo(1)));
    /**
     * The upgrade keeps the default stack size, unlike both remotes.
     */
    public static final RegistrySupplier<Item> CHANNEL_UPGRADE = ITEMS.register("channel_upgrade",
            () -> new ChannelUpgrade(properties("channel_upgrade")));

    private ModItems() {
    }

    /**
     * The name passed in must match the register name above, or the key on the properties would
     * differ from the registry id.
     */
    private static Item.Properties properties(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("remote_controlled", name)));
    }
}
