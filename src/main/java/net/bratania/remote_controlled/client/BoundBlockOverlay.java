package net.bratania.remote_controlled.client;

import net.bratania.remote_controlled.item.custom.AbstractRemoteControl;
import net.bratania.remote_controlled.item.custom.RemoteTarget;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

/** Draws the bound block's miniature in the bottom-right corner of a remote's inventory slot. */
public final class BoundBlockOverlay {
    private BoundBlockOverlay() {}

    /** Draws the overlay icon for {@code stack} at slot position ({@code x}, {@code y}). */
    public static void render(GuiGraphicsExtractor graphics, ItemStack stack, int x, int y) {
        if (!(stack.getItem() instanceof AbstractRemoteControl)) return;
        RemoteTarget target = RemoteTarget.fromStack(stack);
        if (target == null) return;

        ItemStack miniature = new ItemStack(target.block().asItem());
        // Blocks without an item form give an empty stack, so there is nothing to draw.
        if (miniature.isEmpty()) return;

        Matrix3x2fStack pose = graphics.pose();
        // Push and pop keep the offset and scale from leaking into later slot rendering.
        pose.pushMatrix();
        // Half-scale item render placed in the slot's bottom-right quadrant.
        pose.translate(x + 8f, y + 8f);
        // A 16px item at half scale covers 8px, which exactly fills the quadrant reached by the +8
        // offset.
        pose.scale(0.5f, 0.5f);
        graphics.item(miniature, 0, 0);
        pose.popMatrix();
    }
}
