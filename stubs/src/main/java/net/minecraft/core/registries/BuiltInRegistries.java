// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>();
    public static final Registry<Block> BLOCK = Registry.register(REGISTRY, Registries.BLOCK.identifier(), new Registry<>());
    public static final Registry<Item> ITEM = Registry.register(REGISTRY, Registries.ITEM.identifier(), new Registry<>());
}
