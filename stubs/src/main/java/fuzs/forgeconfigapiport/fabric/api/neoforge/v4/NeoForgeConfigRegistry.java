// Stand-in for Forge Config API Port's NeoForgeConfigRegistry.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class NeoForgeConfigRegistry {
    public static final NeoForgeConfigRegistry INSTANCE = new NeoForgeConfigRegistry();

    /**
     * Only builds the ModConfig; the real one also registers it for loading.
     */
    public ModConfig register(String modId, ModConfig.Type type, ModConfigSpec spec) { return new ModConfig(type, spec, modId); }
}
