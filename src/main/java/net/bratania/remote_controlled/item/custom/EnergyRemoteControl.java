/*
 * Energy-powered remote: the stored energy is a long kept under the "energy" key of the stack's
 * custom data, beside any binding data. canAffordUse checks that energy against the configured
 * per-use cost, and payForUse deducts it. Range and blacklist come from the energy remote's config
 * section. The always-shown bar and the tooltip report stored energy against the configured
 * capacity.
 */
package net.bratania.remote_controlled.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.bratania.remote_controlled.config.RemoteControlledConfig;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;

public class EnergyRemoteControl extends AbstractRemoteControl {
    public static final String ENERGY_KEY = "energy";

    public EnergyRemoteControl(Properties properties) {
        super(properties);
    }

    private static RemoteControlledConfig.EnergyRemoteConfig config() {
        return RemoteControlledConfig.ENERGY_REMOTE_CONFIG;
    }

    // ── Energy helpers ────────────────────────────────────────────────────────

    public static long getStoredEnergy(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // A stack without custom data, or without the key, reads as 0. copyTag works on a copy, so
        // reading never changes the stack.
        return data == null ? 0L : data.copyTag().getLongOr(ENERGY_KEY, 0L);
    }

    public static void setStoredEnergy(ItemStack stack, long energy) {
        // update rewrites the component with this key set and leaves other keys in place, such as
        // the channel bindings.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, nbt -> nbt.putLong(ENERGY_KEY, energy));
    }

    /** Deducts {@code amount} energy if available. Returns true if successful. */
    public static boolean tryUseEnergy(ItemStack stack, long amount) {
        long stored = getStoredEnergy(stack);
        // Nothing changes on failure: with 50 stored and 80 asked, this returns false and 50 stays
        // stored.
        if (stored < amount) return false;
        setStoredEnergy(stack, stored - amount);
        return true;
    }

    // ── Config readers ────────────────────────────────────────────────────────

    public static long getCapacity() { return config().ENERGY_REMOTE_CAPACITY.get(); }
    public static long getMaxIo()    { return config().ENERGY_MAX_IO.get(); }

    // ── AbstractRemoteControl config hooks ────────────────────────────────────

    @Override
    protected List<? extends String> getBlockBlacklist() {
        return config().BLOCK_BLACKLIST.get();
    }

    @Override
    protected int getRange() {
        return config().RANGE_OF_REMOTE.get();
    }

    @Override
    protected boolean canAffordUse(Player user, ItemStack stack) {
        // This only checks the stored energy and sends the player a message when it is short.
        // Nothing is deducted here.
        int needed = config().ENERGY_PER_USE.get();
        boolean ok = getStoredEnergy(stack) >= needed;
        if (!ok) sendError(user, Component.translatable("message.remote_controlled.not_enough_energy"));
        return ok;
    }

    @Override
    protected void payForUse(Player user, ItemStack stack) {
        // The boolean result is discarded, so a stack with less than the cost is left unchanged.
        tryUseEnergy(stack, config().ENERGY_PER_USE.get());
    }

    // ── Bar — always visible ──────────────────────────────────────────────────

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Scales the stored energy to 0–13. For example, 25,000 of 100,000 gives 3.25, which
        // rounds to 3. The min caps the width at 13 when the stored energy exceeds the capacity.
        return Math.min(13, (int) Math.round((double) getStoredEnergy(stack) / getCapacity() * 13));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // Bright green
        return 0x00FF00;
    }

    // ── Tooltip ───────────────────────────────────────────────────────────────

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, TooltipDisplay display,
                                Consumer<Component> adder, TooltipFlag flag) {
        // "%,d" groups digits with the default locale's separator, so 1234567 shows as 1,234,567
        // in English. The base class's tooltip lines follow this one.
        adder.accept(Component.translatable("tooltip.remote_controlled.energy",
                String.format("%,d", getStoredEnergy(stack)),
                String.format("%,d", getCapacity())).withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, ctx, display, adder, flag);
    }
}
