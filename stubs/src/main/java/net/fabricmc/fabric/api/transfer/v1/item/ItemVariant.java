// Stand-in for Fabric API's ItemVariant.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.world.item.ItemStack;

public final class ItemVariant {
    private final ItemStack stack;

    private ItemVariant(ItemStack stack) { this.stack = stack; }
    /**
     * Keeps the count; Fabric's variant has none, and its toStack gives one item.
     */
    public static ItemVariant of(ItemStack stack) { return new ItemVariant(stack.copy()); }
    public ItemStack toStack() { return stack.copy(); }
}
