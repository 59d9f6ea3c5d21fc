// Stand-in for NeoForge's Capabilities.
package net.neoforged.neoforge.capabilities;

import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;

public final class Capabilities {
    public static final class Energy { public static final ItemCapability<EnergyHandler, ItemAccess> ITEM = new ItemCapability<>(); }
}
