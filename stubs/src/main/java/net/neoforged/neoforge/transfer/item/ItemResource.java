// Stand-in for NeoForge's ItemResource.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.ItemStack;

public final class ItemResource {
    private final ItemStack stack;

    private ItemResource(ItemStack stack) { this.stack = stack; }
    /**
     * Keeps the count, unlike NeoForge's resource.
     */
    public static ItemResource of(ItemStack stack) { return new ItemResource(stack.copy()); }
    public ItemStack toStack() { return stack.copy(); }
}
