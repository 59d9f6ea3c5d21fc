// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> KEYS = new ConcurrentHashMap<>();
    private final Identifier identifier;

    private ResourceKey(Identifier identifier) { this.identifier = identifier; }
    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) { return intern(Identifier.withDefaultNamespace("root"), id); }
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) { return intern(registry.identifier, id); }

    private static <T> ResourceKey<T> intern(Identifier registry, Identifier id) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(registry + "/" + id, name -> new ResourceKey<>(id));
    }

    public Identifier identifier() { return identifier; }

    /**
     * Gives only the id, unlike Minecraft's, which prints ResourceKey[registry / id].
     */
    @Override
    public String toString() { return identifier.toString(); }
}
