/*
 * Adapts the energy count kept on one item stack to NeoForge's energy storage interface, so
 * machines can charge or drain it. Each transfer reads the count through static helpers on
 * EnergyRemoteControl, limits it by request, per-transfer limit and room or content, and writes
 * back only when not simulating.
 */
package net.bratania.remote_controlled.neoforge;

import net.bratania.remote_controlled.item.custom.EnergyRemoteControl;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.energy.IEnergyStorage;

/**
 * Exposes the remote control's stored FE to external machines and mods via the NeoForge
 * energy capability.
 */
public class RemoteControlEnergyStorage implements IEnergyStorage {
    private final ItemStack stack;

    public RemoteControlEnergyStorage(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        long stored = EnergyRemoteControl.getStoredEnergy(stack);
        // Takes the smallest of request, per-transfer limit and free room; e.g. capacity 1000,
        // stored 900, limit 500, request 300 gives 100.
        long accepted = Math.min(Math.min(maxReceive, EnergyRemoteControl.getMaxIo()),
                EnergyRemoteControl.getCapacity() - stored);
        // A full store, or a zero or negative request, gives zero or less, so nothing is written.
        if (accepted <= 0) return 0;
        if (!simulate) EnergyRemoteControl.setStoredEnergy(stack, stored + accepted);
        return (int) accepted;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        long stored = EnergyRemoteControl.getStoredEnergy(stack);
        long taken = Math.min(Math.min(maxExtract, EnergyRemoteControl.getMaxIo()), stored);
        if (taken <= 0) return 0;
        if (!simulate) EnergyRemoteControl.setStoredEnergy(stack, stored - taken);
        return (int) taken;
    }

    @Override
    public int getEnergyStored() {
        // The count is held as a long, so it is capped to fit the interface's int.
        return (int) Math.min(Integer.MAX_VALUE, EnergyRemoteControl.getStoredEnergy(stack));
    }

    @Override
    public int getMaxEnergyStored() {
        return (int) Math.min(Integer.MAX_VALUE, EnergyRemoteControl.getCapacity());
    }

    @Override
    public boolean canExtract() {
        return true;
    }

    @Override
    public boolean canReceive() {
        return true;
    }
}
