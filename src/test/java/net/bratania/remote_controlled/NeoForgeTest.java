/*
 * Runs the mod on its NeoForge start through Host, with no config file written, and checks what
 * the host prints for player commands typed through Session. It covers binding, opening a bound
 * block from afar and the checks that refuse a use. It also covers paying in experience or energy,
 * channel upgrades and scrolling, and HUD, slot, tooltip and energy-bar drawing. Last, it reads a
 * remote kept in the older single-binding form.
 */
package net.bratania.remote_controlled;

import static net.bratania.remote_controlled.Session.bind;
import static net.bratania.remote_controlled.Session.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import host.Host;
import net.bratania.remote_controlled.item.custom.EnergyRemoteControl;
import net.bratania.remote_controlled.item.custom.RemoteBindings;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/** The mod's actions on the NeoForge start, and the rules they rest on. */
class NeoForgeTest {
    @Test
    void startRegistersTheItemsAndTheEnergyCapability() throws Exception {
        assertTrue(run("give remote_controlled:energy_remote_control", "charge 500").contains("charge: 500 moved"));
    }

    @Test
    void bindStoresTheBlockInSightButNotAir() throws Exception {
        String out = bind("remote_control", "chest", 2, 0) + run("status");
        // 2L << 38 | 64 is 2 64 0 packed: x in the top 26 bits, z (0) in the middle, y in the low
        // 12.
        assertTrue(out.contains("overlay: Bound to block.minecraft.chest") && out.contains("block=minecraft:chest, pos=" + (2L << 38 | 64)));
        assertTrue(Session.LOG.toString().contains("advancement granted: remote_controlled:bind_block"));
        // Nothing was placed at 0 75 0, so the sneaking use there binds nothing and fails.
        assertTrue(run("look 0 75 0", "sneak on", "use").contains("use: FAIL"));
    }

    @Test
    void opensTheBoundMenuFromAfarWhileTheRemoteIsHeld() throws Exception {
        bind("remote_control", "chest", 0, 5);
        // The tp puts the chest 35 blocks away; swapping the remote for stone before the last tick
        // closes the menu.
        String out = run("tp 0 64 40", "use", "tick", "status", "reach 0 64 60", "give minecraft:stone", "tick");
        assertTrue(out.contains("menu opened: minecraft:chest at 0 64 5\nuse: SUCCESS\nticked\nstatus") && out.contains("reach: false"));
        // Level 30 is 1395 points and level 29 + 106 is 1394, so one point was spent by the time
        // of the status.
        assertTrue(out.contains("xp level 29 + 106 points") && out.contains("menu closed: minecraft:chest"));
        bind("remote_control", "ender_chest", 0, -5);
        assertTrue(run("use").contains("menu opened: minecraft:ender_chest at 0 64 -5"));
    }

    @Test
    void refusesWhatTheChecksRefuse() throws Exception {
        assertTrue(run("give remote_controlled:remote_control", "use").contains("MAIN_HAND\nuse: FAIL"));
        bind("remote_control", "chest", -5, 0);
        // At 2000 blocks the use is refused for the unloaded chunk, and at 100 for range.
        assertTrue(run("tp 2000 64 0", "use").contains("chunk is not loaded"));
        assertTrue(run("tp 100 64 0", "use").contains("out of range"));
        // In creative the chest 105 blocks away opens even with no experience.
        assertTrue(run("tp 100 64 0", "creative on", "xp 0", "use").contains("menu opened: minecraft:chest at -5 64 0"));
        assertTrue(run("protect -5 64 0", "use").contains("protected"));
        // With the chest replaced, the use fails and status shows an empty bindings list.
        assertTrue(run("place -5 64 0 minecraft:stone", "use", "status").contains("block was not found\nuse: FAIL\nstatus: 1 remote_controlled:remote_control [] |"));
    }

    @Test
    void aUseIsPaidInXpOrEnergy() throws Exception {
        bind("remote_control", "chest", 3, 3);
        assertTrue(run("xp 0", "use").contains("Not enough experience"));
        bind("energy_remote_control", "chest", 3, 3);
        // From 1500 one use leaves 500, so a use takes 1000 and the second use falls short.
        String out = run("charge 1500", "use", "status", "use");
        assertTrue(out.contains("energy=500") && out.contains("Not enough energy"));
    }

    @Test
    void energyIsCappedAndMovesOnlyOnCommit() throws Exception {
        run("give remote_controlled:energy_remote_control");
        ItemStack stack = Host.start().player.getMainHandItem();
        EnergyRemoteControl.setStoredEnergy(stack, 95000);
        var energy = Capabilities.Energy.ITEM.getCapability(stack, ItemAccess.forPlayerInteraction(Host.start().player, InteractionHand.MAIN_HAND));
        try (Transaction transaction = Transaction.openRoot()) {
            // Clamped to the 5000 left below the 100,000 capacity; the root transaction closes
            // uncommitted, so 95000 stays.
            assertEquals(5000, energy.insert(50000, transaction));
        }
        assertEquals(95000, energy.getAmountAsLong());
        // Committed moves: 5000 fills the item, and the 50000 drain is cut to 10000 per transfer.
        assertTrue(run("charge 50000", "drain 50000").contains("charge: 5000 moved\ndrain: 10000 moved"));
    }

    @Test
    void aChannelUpgradeIsSpentOnAChannel() throws Exception {
        String out = run("give remote_controlled:remote_control", "give remote_controlled:channel_upgrade offhand", "use offhand", "use offhand");
        // Outside creative the first use spends the upgrade, so the second has none and passes.
        assertTrue(out.contains("now has 2 channels") && out.endsWith("use: PASS\n"));
        assertTrue(Session.LOG.toString().contains("advancement granted: remote_controlled:channel_upgrade"));
    }

    @Test
    void sneakAndScrollCyclesChannels() throws Exception {
        run("give minecraft:stone", "tp 100 64 100", "tick");
        bind("remote_control", "chest", -3, 3);
        assertTrue(run("sneak on", "scroll 1").contains("scroll passed on"));
        String out = run("creative on", "give remote_controlled:channel_upgrade offhand", "use offhand", "use offhand",
                "sneak on", "scroll -1", "scroll 1", "scroll 1", "sneak off", "scroll 1");
        // After two upgrades there are 3 channels: -1 from channel 1 wraps to 3, and +1 from 3
        // wraps back to the chest on 1.
        assertTrue(out.contains("Channel 3/3: empty\nscroll taken by the mod\noverlay: Channel 1/3: block.minecraft.chest"));
        // Without sneaking the scroll is passed on, even with three channels.
        assertTrue(out.contains("Channel 2/3: empty\nscroll taken by the mod\nsneaking: false\nscroll passed on"));
    }

    @Test
    void theHudShowsTheBoundBlock() throws Exception {
        bind("remote_control", "chest", -3, -3);
        String out = run("hud");
        assertTrue(out.contains("text \"Controlling\" at 10,10") && out.contains("item minecraft:chest at 80.0,5.0 scale 1.0"));
    }

    @Test
    void aBoundRemotesSlotShowsTheBlockAtHalfScale() throws Exception {
        bind("remote_control", "chest", -3, -3);
        // Half scale at 8,8 puts the block in the lower-right quarter of the 16-pixel slot.
        assertTrue(run("slot").contains("item remote_controlled:remote_control at 0.0,0.0 scale 1.0\nitem minecraft:chest at 8.0,8.0 scale 0.5"));
    }

    @Test
    void tooltipsAndTheEnergyBarShowTheState() throws Exception {
        String out = run("give remote_controlled:remote_control", "tooltip", "give remote_controlled:channel_upgrade", "tooltip");
        assertTrue(out.contains("tooltip: Sneak + Right-click on a block to bind it") && out.contains("to switch channels"));
        bind("remote_control", "chest", -3, -3);
        assertTrue(run("tooltip").contains("tooltip: Controlling: block.minecraft.chest"));
        out = run("give remote_controlled:energy_remote_control", "charge 10000", "charge 10000", "slot", "tooltip");
        // 20,000 of 100,000 is a fifth; Math.round(13 × 0.2) = 3 of Minecraft's 13-pixel item bar.
        assertTrue(out.contains("bar width 3 color ff00") && out.contains("Energy: 20,000 / 100,000 FE"));
    }

    @Test
    void anOlderRemoteIsReadAndMovedIntoTheChannelList() throws Exception {
        bind("remote_control", "chest", 3, -3);
        ItemStack stack = Host.start().player.getMainHandItem();
        // A binding compound with no bindings list around it is the older single-binding form.
        CompoundTag legacy = stack.get(DataComponents.CUSTOM_DATA).copyTag().getListOrEmpty("bindings").getCompoundOrEmpty(0);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(legacy));
        assertTrue(run("hud").contains("text \"Controlling\" at 10,10"));
        RemoteBindings.addChannel(stack, 4);
        // addChannel wraps the old binding in a one-entry bindings list and records two channels.
        assertEquals("{bindings=[" + legacy + "], channels=2}", stack.get(DataComponents.CUSTOM_DATA).toString());
        RemoteBindings.clearActiveBinding(stack);
        // Clearing leaves the channel's entry as an empty compound rather than removing it.
        assertEquals("{bindings=[{}], channels=2}", stack.get(DataComponents.CUSTOM_DATA).toString());
    }
}
