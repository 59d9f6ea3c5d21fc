/*
 * Builds one ModConfigSpec in a static block with three sections, general, remote and
 * energy_remote, and reads each section into its own holder class, whose public fields are the
 * live config values. Each section is entered with push and closed with pop before the next one is
 * pushed, so its keys land in a separate table. The last pop returns to the root before build. The
 * two remote sections share the block_blacklist definition through one helper, so both lists take
 * the same format. The values can only be read after the loader has loaded the spec from its file.
 */
package net.bratania.remote_controlled.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The common config (remote_controlled-common.toml), registered by both loader starts. */
public final class RemoteControlledConfig {
    public static final ModConfigSpec CONFIG;
    public static final GeneralConfig GENERAL_CONFIG;
    public static final RemoteConfig REMOTE_CONFIG;
    public static final EnergyRemoteConfig ENERGY_REMOTE_CONFIG;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        GENERAL_CONFIG = new GeneralConfig(builder.push("general"));
        // The pop closes general first. Without it, remote would be nested inside general as
        // general.remote.
        REMOTE_CONFIG = new RemoteConfig(builder.pop().push("remote"));
        ENERGY_REMOTE_CONFIG = new EnergyRemoteConfig(builder.pop().push("energy_remote"));
        // This pop closes energy_remote, so build runs at the root.
        CONFIG = builder.pop().build();
    }

    private RemoteControlledConfig() {
    }

    private static ModConfigSpec.ConfigValue<List<? extends String>> blockBlacklist(ModConfigSpec.Builder builder) {
        // The list is empty by default and accepts being empty. The supplier gives the value a
        // newly added entry starts with, and the validator passes only String entries.
        return builder.defineListAllowEmpty("block_blacklist", List.of(), () -> "", id -> id instanceof String);
    }

    public static final class GeneralConfig {
        public final ModConfigSpec.BooleanValue REQUIRE_LOADED_CHUNK;
        public final ModConfigSpec.IntValue MAX_CHANNELS;

        GeneralConfig(ModConfigSpec.Builder builder) {
            REQUIRE_LOADED_CHUNK = builder.define("require_loaded_chunk", true);
            // A lower bound of 1 means a file value of 0 fails the range, and the spec corrects it
            // back to the default of 4.
            MAX_CHANNELS = builder.defineInRange("max_channels", 4, 1, Integer.MAX_VALUE);
        }
    }

    public static final class RemoteConfig {
        /** Range in blocks, or -1 for unlimited. */
        public final ModConfigSpec.IntValue RANGE_OF_REMOTE;
        public final ModConfigSpec.IntValue XP_PER_USE;
        public final ModConfigSpec.ConfigValue<List<? extends String>> BLOCK_BLACKLIST;

        RemoteConfig(ModConfigSpec.Builder builder) {
            // Here -1 is the only negative value the range lets through, so it can stand for
            // unlimited. The default is 64 blocks.
            RANGE_OF_REMOTE = builder.defineInRange("range_of_remote", 64, -1, Integer.MAX_VALUE);
            XP_PER_USE = builder.defineInRange("xp_per_use", 1, 0, Integer.MAX_VALUE);
            BLOCK_BLACKLIST = blockBlacklist(builder);
        }
    }

    public static final class EnergyRemoteConfig {
        /** Range in blocks, or -1 for unlimited. */
        public final ModConfigSpec.IntValue RANGE_OF_REMOTE;
        public final ModConfigSpec.IntValue ENERGY_PER_USE;
        public final ModConfigSpec.IntValue ENERGY_REMOTE_CAPACITY;
        public final ModConfigSpec.IntValue ENERGY_MAX_IO;
        public final ModConfigSpec.ConfigValue<List<? extends String>> BLOCK_BLACKLIST;

        EnergyRemoteConfig(ModConfigSpec.Builder builder) {
            // Unlike the plain remote, whose default is 64, the energy remote defaults to -1,
            // which is unlimited.
            RANGE_OF_REMOTE = builder.defineInRange("range_of_remote", -1, -1, Integer.MAX_VALUE);
            ENERGY_PER_USE = builder.defineInRange("energy_per_use", 1000, 0, Integer.MAX_VALUE);
            ENERGY_REMOTE_CAPACITY = builder.defineInRange("energy_remote_capacity", 100000, 1, Integer.MAX_VALUE);
            ENERGY_MAX_IO = builder.defineInRange("energy_max_io", 10000, 0, Integer.MAX_VALUE);
            BLOCK_BLACKLIST = blockBlacklist(builder);
        }
    }
}
