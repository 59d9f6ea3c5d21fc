/*
 * Exposes the energy stored on an energy remote control item through the Team Reborn Energy API.
 * It reads and writes the amount with EnergyRemoteControl helpers. Each insert or extract copies
 * the context's current variant into a stack and changes that stack's stored energy. It then swaps
 * one item in the context for the updated variant inside the caller's transaction, so aborting the
 * transaction undoes the change. Capacity and the per-call limit come from static values on
 * EnergyRemoteControl.
 */
package net.bratania.remote_controlled.fabric;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.bratania.remote_controlled.item.custom.EnergyRemoteControl;
import net.minecraft.world.item.ItemStack;

import team.reborn.energy.api.EnergyStorage;

public class RemoteControlEnergyStorage implements EnergyStorage {
    private final ContainerItemContext context;

    public RemoteControlEnergyStorage(ContainerItemContext context) {
        this.context = context;
    }

    private ItemStack currentStack() {
        // toStack builds a new stack from the variant, so edits to it only take effect once
        // exchanged back into the context.
        return context.getItemVariant().toStack();
    }

    @Override
    public boolean supportsInsertion() {
        return true;
    }

    @Override
    public long insert(long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notNegative(maxAmount);
        ItemStack stack = currentStack();
        if (!(stack.getItem() instanceof EnergyRemoteControl)) return 0L;

        long stored = EnergyRemoteControl.getStoredEnergy(stack);
        // The amount is the least of the request, the per-call limit and the free space; for
        // example, a request of 500 with a limit of 100, capacity 1000 and 950 stored gives 50.
        long inserted = Math.min(Math.min(maxAmount, EnergyRemoteControl.getMaxIo()), EnergyRemoteControl.getCapacity() - stored);
        if (inserted <= 0) return 0L;

        EnergyRemoteControl.setStoredEnergy(stack, stored + inserted);

        // Replacing one item with the updated variant records the new energy in the transaction;
        // if fewer than one item is exchanged, nothing is reported as inserted.
        if (context.exchange(ItemVariant.of(stack), 1L, transaction) == 1L) {
            return inserted;
        }
        return 0L;
    }

    @Override
    public boolean supportsExtraction() {
        return true;
    }

    @Override
    public long extract(long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notNegative(maxAmount);
        ItemStack stack = currentStack();
        if (!(stack.getItem() instanceof EnergyRemoteControl)) return 0L;

        long stored = EnergyRemoteControl.getStoredEnergy(stack);
        // For example, a request of 500 with a limit of 100 and 30 stored gives 30.
        long extracted = Math.min(Math.min(maxAmount, EnergyRemoteControl.getMaxIo()), stored);
        if (extracted <= 0) return 0L;

        EnergyRemoteControl.setStoredEnergy(stack, stored - extracted);

        if (context.exchange(ItemVariant.of(stack), 1L, transaction) == 1L) {
            return extracted;
        }
        return 0L;
    }

    @Override
    public long getAmount() {
        // The amount is read from the context on each call, so it reflects exchanges already made
        // in the transaction.
        return EnergyRemoteControl.getStoredEnergy(currentStack());
    }

    @Override
    public long getCapacity() {
        return EnergyRemoteControl.getCapacity();
    }
}
