// The host's loader half, a java agent: reads the loader's mod file, applies its mixins, and names the mod's starts.
package host;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Loader {
    static String name;
    /** NeoForge: mod id, @Mod class; Fabric: main, then client entrypoints. */
    static final List<String> starts = new ArrayList<>();
    static int mainStarts;

    public static void premain(String loader, Instrumentation instrumentation) throws Exception {
        name = loader;
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader classLoader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Only net/minecraft/ classes are transformed, and none until MixinService holds a
                // transformer; a real loader hands every loaded class to Mixin.
                if (MixinService.transformer == null || className == null || !className.startsWith("net/minecraft/")) return null;
                String binaryName = className.replace('/', '.');
                return MixinService.transformer.transformClassBytes(binaryName, binaryName, bytes);
            }
        });
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : "fabric".equals(loader) ? readFabric() : readNeoForge()) Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        if (!"fabric".equals(loader)) findModClass();
    }

    /**
     * Entries must be plain strings, and main, client and mixins must all be present;
     * fabric.mod.json also allows objects and leaving any of them out.
     */
    private static List<String> readFabric() {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        entrypoints.getAsJsonArray("main").forEach(start -> starts.add(start.getAsString()));
        mainStarts = starts.size();
        entrypoints.getAsJsonArray("client").forEach(start -> starts.add(start.getAsString()));
        return mod.getAsJsonArray("mixins").asList().stream().map(JsonElement::getAsString).toList();
    }

    private static List<String> readNeoForge() {
        Config mods = TomlFormat.instance().createParser().parse(ClassLoader.getSystemResourceAsStream("META-INF/neoforge.mods.toml"));
        // Only the first [[mods]] entry becomes a start, whereas NeoForge loads every mod the file
        // declares.
        starts.add(mods.<List<Config>>get("mods").get(0).get("modId"));
        return mods.<List<Config>>get("mixins").stream().map(mixin -> mixin.<String>get("config")).toList();
    }

    private static void findModClass() throws Exception {
        Path root = Path.of(ClassLoader.getSystemResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;")) {
                    String className = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    Class<?> start = Class.forName(className, false, ClassLoader.getSystemClassLoader());
                    if (starts.get(0).equals(start.getAnnotation(net.neoforged.fml.common.Mod.class).value())) starts.add(className);
                }
            }
        }
    }
}
