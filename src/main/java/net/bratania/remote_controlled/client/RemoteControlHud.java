/*
 * Hooks the HUD render event to draw a label and the bound block's item icon each frame. It uses
 * the first remote found in the player's hands and reports that remote's active channel when it
 * has several.
 */
package net.bratania.remote_controlled.client;

import dev.architectury.event.events.client.ClientGuiEvent;

import net.bratania.remote_controlled.item.custom.AbstractRemoteControl;
import net.bratania.remote_controlled.item.custom.RemoteBindings;
import net.bratania.remote_controlled.item.custom.RemoteTarget;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Shows which block the player is currently remote-controlling in the top-left of the HUD. */
public class RemoteControlHud {
    public static void init() {
        ClientGuiEvent.RENDER_HUD.register(RemoteControlHud::render);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        // The main hand wins: the offhand is checked only when the main hand isn't a remote, so an
        // unbound remote in the main hand hides the overlay even if the offhand remote is bound.
        ItemStack remoteStack = player.getMainHandItem();
        if (!(remoteStack.getItem() instanceof AbstractRemoteControl)) {
            remoteStack = player.getOffhandItem();
        }
        if (!(remoteStack.getItem() instanceof AbstractRemoteControl)) return;

        RemoteTarget target = RemoteTarget.fromStack(remoteStack);
        if (target == null) return;

        Font font = Minecraft.getInstance().font;
        int channels = RemoteBindings.getChannelCount(remoteStack);
        // Channels are stored zero-based, so active channel 1 of 3 renders with arguments 2 and 3;
        // a single-channel remote gets the plain label.
        Component label = channels > 1
                ? Component.translatable("hud.remote_controlled.controlling_channel",
                        RemoteBindings.getActiveChannel(remoteStack) + 1, channels)
                : Component.translatable("hud.remote_controlled.controlling");

        graphics.text(font, label, 10, 10, 0xFFFFFFFF, true);

        ItemStack icon = new ItemStack(target.block().asItem());
        graphics.item(icon, 10 + font.width(label) + 4, 5);
    }
}
