/*
 * Base item for remotes: a sneaking use binds the block under the crosshair, and a plain use opens
 * that block's menu from a distance. On the server, use dispatches either to binding or to
 * useBoundBlock. useBoundBlock resolves the stored dimension, then checks chunk loading, block
 * identity, the blacklist, range, dimension and cost (via canUseRemote) and protection before
 * charging and opening. Subclasses supply the blacklist, range and cost hooks. The opened menu is
 * recorded on the player so isRemoteScreenActive can later match it.
 */
package net.bratania.remote_controlled.item.custom;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.bratania.remote_controlled.config.RemoteControlledConfig;
import net.bratania.remote_controlled.util.InteractionGuards;
import net.bratania.remote_controlled.util.ModAdvancements;
import net.bratania.remote_controlled.util.RemoteScreenUser;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractRemoteControl extends Item {
    /**
     * Reach in blocks for the sneak-bind raycast; it is independent of getRange, which limits
     * later use rather than binding.
     */
    private static final int BIND_RAYCAST_DISTANCE = 10;

    protected AbstractRemoteControl(Properties properties) {
        super(properties);
    }

    /*##################
    # Abstract Methods #
    ##################*/

    /**
     * Returns the list of block identifiers that cannot be bound.
     */
    protected abstract List<? extends String> getBlockBlacklist();

    /**
     * Returns the maximum distance for remote control, or -1 for unlimited.
     */
    protected abstract int getRange();

    /**
     * Returns true if the player can afford to use the remote.
     */
    protected abstract boolean canAffordUse(Player player, ItemStack stack);

    /**
     * Pays for one use of the remote.
     */
    protected abstract void payForUse(Player player, ItemStack stack);

    /*##############
    # Item Usage #
    ##############*/

    @Override
    public InteractionResult use(Level level, Player user, InteractionHand hand) {
        ItemStack stackInHand = user.getItemInHand(hand);

        // The client changes nothing: it answers SUCCESS for a sneaking use and PASS otherwise,
        // while binding and opening happen only on the server below.
        if (level.isClientSide()) {
            return user.isShiftKeyDown() ? InteractionResult.SUCCESS : InteractionResult.PASS;
        }

        if (user.isShiftKeyDown()) {
            return bindToTargetedBlock(level, user, stackInHand);
        } else {
            return useBoundBlock(level, user, stackInHand);
        }
    }

    /**
     * Binds the remote to the block the player is looking at.
     */
    private InteractionResult bindToTargetedBlock(Level level, Player user, ItemStack stack) {
        // Uses a zero partial tick and false for fluids, so the ray passes through water or lava
        // and stops at the first block outline within 10 blocks.
        HitResult rayHit = user.pick(BIND_RAYCAST_DISTANCE, 0.0f, false);

        // A miss is still returned as a BlockHitResult with type MISS, so the type check is needed
        // besides the pattern match.
        if (!(rayHit instanceof BlockHitResult blockHit) || rayHit.getType() != HitResult.Type.BLOCK) {
            return InteractionResult.FAIL;
        }

        BlockState state = level.getBlockState(blockHit.getBlockPos());
        if (state.isAir()) {
            return InteractionResult.FAIL;
        }

        if (isBlacklisted(state)) {
            sendError(user, Component.translatable("message.remote_controlled.blacklisted"));
            return InteractionResult.FAIL;
        }

        RemoteBindings.setActiveBinding(stack, RemoteTarget.of(blockHit.getBlockPos(), level, state));

        Component blockName = state.getBlock().getName().withStyle(ChatFormatting.YELLOW);
        // The active channel is zero-based: with channel 0 of 3 active, the message gets 1 and 3.
        int channels = RemoteBindings.getChannelCount(stack);
        if (channels > 1) {
            sendMessage(user, Component.translatable("message.remote_controlled.bound_channel",
                    RemoteBindings.getActiveChannel(stack) + 1, channels, blockName));
        } else {
            sendMessage(user, Component.translatable("message.remote_controlled.bound", blockName));
        }
        playSound(level, blockHit.getBlockPos(), SoundEvents.EXPERIENCE_ORB_PICKUP, 0.5f, 1.4f);
        // The cast is needed for sendParticles; five happy-villager particles spawn above the
        // block's top centre with 0.3 spread and zero speed.
        if (level instanceof ServerLevel serverLevel) {
            BlockPos pos = blockHit.getBlockPos();
            serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                    pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, 5, 0.3, 0.3, 0.3, 0.0);
        }
        ModAdvancements.grant(user, ModAdvancements.BIND_BLOCK);

        return InteractionResult.SUCCESS;
    }

    /**
     * Opens the bound block's GUI remotely.
     */
    private InteractionResult useBoundBlock(Level level, Player user, ItemStack stack) {
        // With no binding on the active channel, the use fails silently, with no message or sound.
        RemoteTarget target = RemoteBindings.getActiveTarget(stack);
        if (target == null) {
            return InteractionResult.FAIL;
        }

        // Resolves the stored dimension key on the server; a null level means that dimension no
        // longer exists, so the binding is dropped.
        ServerLevel blockLevel = Objects.requireNonNull(level.getServer()).getLevel(target.worldKey());
        if (blockLevel == null) {
            return failAndClear(user, stack);
        }

        // With this option off, the state is read even when the target chunk isn't loaded.
        if (RemoteControlledConfig.GENERAL_CONFIG.REQUIRE_LOADED_CHUNK.get() && !blockLevel.isLoaded(target.pos())) {
            sendError(user, Component.translatable("message.remote_controlled.chunk_not_loaded"));
            return InteractionResult.FAIL;
        }

        BlockState state = blockLevel.getBlockState(target.pos());
        // Only the block type is compared, so a same-type block with different properties still
        // matches; a broken or replaced block clears the binding.
        if (state.getBlock() != target.block()) {
            return failAndClear(user, stack);
        }

        // Rechecked at use time because the list may have grown since binding; unlike a vanished
        // block, this keeps the binding.
        if (isBlacklisted(state)) {
            sendError(user, Component.translatable("message.remote_controlled.blacklisted"));
            return InteractionResult.FAIL;
        }

        // canUseRemote sends its own messages for dimension and range failures; a false from
        // canAffordUse is left to the subclass to report.
        if (!canUseRemote(user, stack, target)) {
            return InteractionResult.FAIL;
        }

        // A synthetic hit at the block's centre from above, reused for the protection check and
        // for the useWithoutItem fallback.
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(target.pos()), Direction.UP, target.pos(), false);
        // Only server players are checked against protection; any other Player type skips this
        // guard.
        if (user instanceof ServerPlayer serverPlayer
                && !InteractionGuards.canInteract(
                        serverPlayer, blockLevel, target.pos(), hit)) {
            sendError(user, Component.translatable("message.remote_controlled.protected"));
            return InteractionResult.FAIL;
        }

        // Payment comes after every check passes, so a refused use costs nothing; creative players
        // never pay.
        if (!user.isCreative()) {
            payForUse(user, stack);
        }

        openBlock(blockLevel, user, target, state, hit);
        playSound(level, user.blockPosition(), SoundEvents.UI_BUTTON_CLICK.value(), 0.35f, 1.0f);

        // Reachable only for creative users or a range of -1, since canUseRemote otherwise rejects
        // other dimensions.
        if (level.dimension() != target.worldKey()) {
            ModAdvancements.grant(user, ModAdvancements.CROSS_DIMENSION);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Opens the bound block's menu and tags the resulting handler.
     */
    private void openBlock(ServerLevel blockLevel, Player user, RemoteTarget target, BlockState state, BlockHitResult hit) {
        AbstractContainerMenu menuBefore = user.containerMenu;

        MenuProvider provider = state.getMenuProvider(blockLevel, target.pos());
        // The state's own provider is preferred; a block entity that is itself a MenuProvider is
        // the second choice.
        if (provider == null && blockLevel.getBlockEntity(target.pos()) instanceof MenuProvider blockEntityProvider) {
            provider = blockEntityProvider;
        }

        if (provider != null) {
            user.openMenu(provider);
        } else {
            // Fallback for blocks that open a GUI but don't expose a menu provider
            state.useWithoutItem(blockLevel, user, hit);
        }

        // Remember the menu that was opened through the remote.
        if (user.containerMenu != menuBefore) {
            ((RemoteScreenUser) user).remote_controlled$setRemoteScreenHandler(user.containerMenu);
        }
    }

    /*####################
    # Validation & Cost #
    ####################*/

    private InteractionResult failAndClear(Player user, ItemStack stack) {
        RemoteBindings.clearActiveBinding(stack);
        sendError(user, Component.translatable("message.remote_controlled.block_not_found"));
        return InteractionResult.FAIL;
    }

    /**
     * Checks range, dimension, and resource cost for using the remote.
     * Creative players bypass all checks.
     */
    private boolean canUseRemote(Player user, ItemStack stack, RemoteTarget target) {
        // Creative skips the range, dimension and cost checks, matching the payment skip in
        // useBoundBlock.
        if (user.isCreative()) {
            return true;
        }

        int range = getRange();
        // Only exactly -1 disables both the dimension and the distance checks.
        if (range != -1) {
            if (user.level().dimension() != target.worldKey()) {
                sendError(user, Component.translatable("message.remote_controlled.wrong_dimension"));
                return false;
            }

            // A strict comparison of squared distance from the block centre to the player's
            // position: with range 16, a player exactly 16 blocks from the centre is out of range.
            if (!target.pos().closerToCenterThan(user.position(), range)) {
                sendError(user, Component.translatable("message.remote_controlled.out_of_range"));
                return false;
            }
        }

        return canAffordUse(user, stack);
    }

    /*#########
    # Helpers #
    #########*/

    protected boolean isBlacklisted(BlockState state) {
        // Matches the full registry id string in namespace:path form exactly, so entries must be
        // written that way, with no tags or patterns.
        return getBlockBlacklist().contains(BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
    }

    protected void sendMessage(Player player, Component message) {
        player.sendOverlayMessage(message);
    }

    protected void sendError(Player player, Component message) {
        player.sendOverlayMessage(message);
        playSound(player.level(), player.blockPosition(), SoundEvents.NOTE_BLOCK_BASS.value(), 0.6f, 0.6f);
    }

    private static void playSound(Level level, BlockPos pos, SoundEvent sound, float volume, float pitch) {
        level.playSound(null, pos, sound, SoundSource.PLAYERS, volume, pitch);
    }

    /**
     * Checks if a player is currently accessing a block menu opened through a remote.
     */
    public static boolean isRemoteScreenActive(Player player) {
        // Players not implementing RemoteScreenUser are never treated as using a remote screen.
        if (!(player instanceof RemoteScreenUser remoteUser)) return false;
        AbstractContainerMenu handler = remoteUser.remote_controlled$getRemoteScreenHandler();
        // The stored menu must be the one open now; after closing it or opening another menu, this
        // returns false.
        if (handler == null || player.containerMenu != handler) return false;

        // Also ensure that the player still has a remote control in hand
        return (player.getMainHandItem().getItem() instanceof AbstractRemoteControl)
                || (player.getOffhandItem().getItem() instanceof AbstractRemoteControl);
    }

    /*#######
    # Tooltip #
    #######*/

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
            TooltipDisplay tooltipDisplay, Consumer<Component> textConsumer, TooltipFlag type) {
        // Shows the bound block for the active channel, or the sneak plus right-click binding hint
        // when that channel is empty.
        RemoteTarget target = RemoteBindings.getActiveTarget(stack);

        if (target != null) {
            textConsumer.accept(Component.translatable("tooltip.remote_controlled.controlling",
                    target.block().getName().withStyle(ChatFormatting.WHITE)).withStyle(ChatFormatting.YELLOW));
        } else {
            textConsumer.accept(Component.translatable("tooltip.remote_controlled.hint",
                    Component.translatable("tooltip.remote_controlled.sneak").withStyle(ChatFormatting.YELLOW),
                    Component.translatable("tooltip.remote_controlled.right_click").withStyle(ChatFormatting.YELLOW)
            ).withStyle(ChatFormatting.GRAY));
        }

        // The channel line appears only on remotes with more than one channel, again shown
        // one-based.
        int channels = RemoteBindings.getChannelCount(stack);
        if (channels > 1) {
            textConsumer.accept(Component.translatable("tooltip.remote_controlled.channel",
                    RemoteBindings.getActiveChannel(stack) + 1, channels).withStyle(ChatFormatting.GRAY));
        }
        super.appendHoverText(stack, context, tooltipDisplay, textConsumer, type);
    }
}
