/*
 * Lets a player holding a remote in the other hand spend one upgrade item to give that remote an
 * extra channel, up to the configured limit. The server asks RemoteBindings to add the channel. At
 * the limit it reports this with a bass note; otherwise it consumes the item outside creative,
 * announces the new count and grants the upgrade advancement.
 */
package net.bratania.remote_controlled.item.custom;

import java.util.function.Consumer;

import net.bratania.remote_controlled.config.RemoteControlledConfig;
import net.bratania.remote_controlled.util.ModAdvancements;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/** Item that, used with a remote in the other hand, adds one channel to that remote
 * (up to the configured maximum). */
public class ChannelUpgrade extends Item {
    public ChannelUpgrade(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player user, InteractionHand hand) {
        ItemStack upgradeStack = user.getItemInHand(hand);
        InteractionHand otherHand = hand == InteractionHand.MAIN_HAND
                ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack remoteStack = user.getItemInHand(otherHand);
        // The remote check runs on both sides before the client shortcut, so without a remote in
        // the other hand the use passes through and the upgrade does nothing.
        if (!(remoteStack.getItem() instanceof AbstractRemoteControl)) return InteractionResult.PASS;

        if (level.isClientSide()) return InteractionResult.SUCCESS;

        int maxChannels = RemoteControlledConfig.GENERAL_CONFIG.MAX_CHANNELS.get();
        // A false result means the remote is already at the limit; nothing is consumed in that
        // case.
        if (!RemoteBindings.addChannel(remoteStack, maxChannels)) {
            user.sendOverlayMessage(Component.translatable("message.remote_controlled.max_channels"));
            level.playSound(null, user.blockPosition(),
                    SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.PLAYERS, 0.6f, 0.6f);
            return InteractionResult.FAIL;
        }

        // Creative players keep the upgrade item; the count is read after adding, so a remote
        // going from 2 to 3 channels reports 3.
        if (!user.isCreative()) upgradeStack.shrink(1);
        user.sendOverlayMessage(Component.translatable("message.remote_controlled.channel_added",
                RemoteBindings.getChannelCount(remoteStack)));
        level.playSound(null, user.blockPosition(),
                SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.5f, 1.8f);
        ModAdvancements.grant(user, ModAdvancements.CHANNEL_UPGRADE);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> textConsumer, TooltipFlag flag) {
        textConsumer.accept(Component.translatable("tooltip.remote_controlled.channel_upgrade").withStyle(ChatFormatting.GRAY));
        textConsumer.accept(Component.translatable("tooltip.remote_controlled.channel_upgrade_scroll").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, display, textConsumer, flag);
    }
}
