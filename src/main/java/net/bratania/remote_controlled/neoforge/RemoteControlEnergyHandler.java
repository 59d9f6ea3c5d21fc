/*
 * Exposes the energy stored on an energy remote item through NeoForge's transactional item energy
 * API. Every call re-reads the current item from the ItemAccess, so it sees the result of earlier
 * exchanges. Capacity, per-call limit and stored amount all come from EnergyRemoteControl. Insert
 * and extract compute a clamped amount, write the new total onto the stack, and then exchange the
 * accessed item for that stack within the transaction.
 */
package net.bratania.remote_controlled.neoforge;

import net.bratania.remote_controlled.item.custom.EnergyRemoteControl;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/** NeoForge item energy handler exposing a remote control's buffer. */
public class RemoteControlEnergyHandler implements EnergyHandler {

    private final ItemAccess access;

    public RemoteControlEnergyHandler(ItemAccess access) {
        this.access = access;
    }

    /**
     * The stack is re-read on each call rather than cached, so later calls see what earlier
     * exchanges committed.
     */
    private ItemStack currentStack() {
        return this.access.getResource().toStack();
    }

    @Override
    public long getAmountAsLong() {
        return EnergyRemoteControl.getStoredEnergy(currentStack());
    }

    @Override
    public long getCapacityAsLong() {
        return EnergyRemoteControl.getCapacity();
    }

    @Override
    public int insert(int amount, TransactionContext transaction) {
        ItemStack stack = currentStack();
        // Non-positive requests, or an access that no longer holds an energy remote, move nothing
        // and leave the transaction untouched.
        if (amount <= 0 || !(stack.getItem() instanceof EnergyRemoteControl)) return 0;
        long stored = EnergyRemoteControl.getStoredEnergy(stack);
        // For example, with capacity 10000, 9500 stored and a per-call limit of 1000, a request
        // for 2000 gives min(min(2000,1000),500) = 500.
        long offered = Math.min(Math.min(amount, EnergyRemoteControl.getMaxIo()), EnergyRemoteControl.getCapacity() - stored);
        if (offered <= 0) return 0;
        EnergyRemoteControl.setStoredEnergy(stack, stored + offered);
        // The moved amount is reported only if exchanging the one accessed item succeeds.
        // Otherwise 0 is returned. The cast keeps its value because offered never exceeds the int
        // amount.
        return access.exchange(ItemResource.of(stack), 1, transaction) == 1 ? (int) offered : 0;
    }

    @Override
    public int extract(int amount, TransactionContext transaction) {
        ItemStack stack = currentStack();
        if (amount <= 0 || !(stack.getItem() instanceof EnergyRemoteControl)) return 0;
        long stored = EnergyRemoteControl.getStoredEnergy(stack);
        // For example, with 300 stored, a limit of 1000 and a request for 500, the amount taken is
        // 300.
        long taken = Math.min(Math.min(amount, EnergyRemoteControl.getMaxIo()), stored);
        if (taken <= 0) return 0;
        EnergyRemoteControl.setStoredEnergy(stack, stored - taken);
        return access.exchange(ItemResource.of(stack), 1, transaction) == 1 ? (int) taken : 0;
    }
}
