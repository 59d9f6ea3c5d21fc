// Stand-in for NeoForge's ModConfig.
package net.neoforged.fml.config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModConfig {
    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        // Parses the file at construction, where NeoForge loads it later.
        if (Files.exists(file)) spec.acceptConfig(TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR));
    }

    public enum Type { COMMON }
}
