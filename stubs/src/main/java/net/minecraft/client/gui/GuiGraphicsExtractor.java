// Stand-in for Minecraft's GuiGraphicsExtractor.
package net.minecraft.client.gui;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() { return pose; }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" at %d,%d color %x%n", text.getString(), x, y, color);
    }

    public void item(ItemStack stack, int x, int y) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        System.out.println("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " at " + at.x + "," + at.y + " scale " + pose.m00);
    }

    /**
     * Only prints the bar; it ignores text and skips the count and cooldown overlay the game
     * draws.
     */
    public void itemDecorations(Font font, ItemStack stack, int x, int y, String text) {
        if (!stack.isEmpty() && stack.getItem().isBarVisible(stack)) {
            System.out.printf("bar width %d color %x at %d,%d%n", stack.getItem().getBarWidth(stack), stack.getItem().getBarColor(stack), x + 2, y + 13);
        }
    }
}
