/*
 * Injects at the tail of GuiGraphicsExtractor.itemDecorations, so BoundBlockOverlay draws over
 * each slot after its bar and other decorations, using the same graphics, stack and slot position.
 */
package net.bratania.remote_controlled.mixin;

import net.bratania.remote_controlled.client.BoundBlockOverlay;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws the bound block's miniature over a remote's slot, after the vanilla decorations. */
@Mixin(GuiGraphicsExtractor.class)
public class GuiGraphicsExtractorMixin {

    @Inject(method = "itemDecorations(Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;IILjava/lang/String;)V", at = @At("TAIL"))
    private void remote_controlled$renderBoundBlock(Font font, ItemStack stack, int x, int y, String text, CallbackInfo ci) {
        // The cast goes through Object because, at compile time, the mixin class is not a subtype
        // of the class it targets.
        BoundBlockOverlay.render((GuiGraphicsExtractor) (Object) this, stack, x, y);
    }
}
