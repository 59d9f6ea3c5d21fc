/*
 * Runs the mod on its Fabric start through Host and checks the output of player commands typed
 * through Session. The commands run under a common config file that exists only while the host
 * starts. The third test checks each setting that file changes. The first two check the block-use
 * veto and the energy limits under those settings.
 */
package net.bratania.remote_controlled;

import static net.bratania.remote_controlled.Session.bind;
import static net.bratania.remote_controlled.Session.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Host;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.world.InteractionHand;
import team.reborn.energy.api.EnergyStorage;

/** The mod's actions on the Fabric start, with the settings that the common config file changes. */
class FabricTest {
    @BeforeAll
    static void writeConfig() throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config/remote_controlled-common.toml"), "[general]\nrequire_loaded_chunk = false\nmax_channels = 2\n[remote]\n"
                + "range_of_remote = -1\nxp_per_use = 352\nblock_blacklist = [\"minecraft:ender_chest\"]\n[energy_remote]\nrange_of_remote = 8\n"
                + "energy_per_use = 0\nenergy_remote_capacity = 1000\nenergy_max_io = 300\n");
        Host.start();
        // Deleted before any test runs, so the tests see only the values read during Host.start()
        // above.
        Files.delete(Path.of("config/remote_controlled-common.toml"));
    }

    @Test
    void startOpensTheBoundBlockUnlessAnotherModVetoesIt() throws Exception {
        bind("remote_control", "chest", 3, 0);
        // Each run restarts at 0 64 0; the chest 17 blocks off still opens with range_of_remote
        // -1.
        assertTrue(run("tp 20 64 0", "use").contains("menu opened: minecraft:chest at 3 64 0"));
        assertTrue(run("protect 3 64 0", "use").contains("overlay: The bound block is protected\nuse: FAIL"));
    }

    @Test
    void energyIsCappedAndMovesOnlyOnCommit() throws Exception {
        run("give remote_controlled:energy_remote_control", "charge 300", "charge 300", "charge 300");
        EnergyStorage energy = EnergyStorage.ITEM.find(Host.start().player.getMainHandItem(),
                ContainerItemContext.forPlayerInteraction(Host.start().player, InteractionHand.MAIN_HAND));
        try (Transaction transaction = Transaction.openOuter()) {
            // Clamped to the least of 500, the 300 transfer cap and the 1000 − 900 room; nothing
            // is committed.
            assertEquals(100, energy.insert(500, transaction));
        }
        assertEquals(900, energy.getAmount());
        // Committed moves obey the same limits: 100 fills the room, and the 2000 drain is cut to
        // 300.
        assertTrue(run("charge 500", "drain 2000").contains("charge: 100 moved\ndrain: 300 moved"));
    }

    @Test
    void theConfigFileChangesRangesCostsBlacklistsAndTheChannelCap() throws Exception {
        assertTrue(bind("remote_control", "ender_chest", 0, 4).contains("can't be controlled"));
        bind("remote_control", "chest", 0, -4);
        // Level 16 holds exactly 352 points (16² + 6 × 16), while level 15 holds 315.
        assertTrue(run("xp 15", "use").contains("Not enough experience"));
        String paid = run("xp 16", "tp 0 64 0 minecraft:the_nether", "use", "status");
        // pos is 0 64 -4 packed: (-4 & 0x3FFFFFF) << 12 = 274877890560, plus y 64.
        assertTrue(paid.contains("use: SUCCESS\nstatus: 1 remote_controlled:remote_control [{bindings=[{block=minecraft:chest, pos=274877890624,"
                + " world=minecraft:overworld}]}] | xp level 0 + 0 points"));
        assertTrue(Session.LOG.toString().contains("advancement granted: remote_controlled:cross_dimension"));
        bind("energy_remote_control", "chest", 0, -4);
        assertTrue(run("tp 0 64 0 minecraft:the_nether", "use").contains("another dimension"));
        assertTrue(run("tp 20 64 0", "use").contains("out of range"));
        // With max_channels 2, the first upgrade reaches the cap and the second is refused.
        String out = run("creative on", "give remote_controlled:channel_upgrade offhand", "use offhand", "use offhand");
        assertTrue(out.contains("now has 2 channels") && out.contains("all the channels it can"));
    }
}
