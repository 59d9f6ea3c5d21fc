package net.bratania.remote_controlled.item.custom;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.jetbrains.annotations.Nullable;

/**
 * Static helpers for a remote's multi-channel binding state.
 * <p>
 * The {@code CUSTOM_DATA} component holds:
 * <ul>
 *   <li>{@value #CHANNELS_KEY} — total channel count (1–max)</li>
 *   <li>{@value #ACTIVE_KEY} — index of the currently selected channel</li>
 *   <li>{@value #BINDINGS_KEY} — list of per-channel bindings (one {@link RemoteTarget} NBT per channel)</li>
 * </ul>
 * Older single-binding remotes used flat {@code pos}/{@code world}/{@code block} keys; those are migrated
 * on first edit into one entry of the binding list.
 */
public final class RemoteBindings {
    private static final String BINDINGS_KEY = "bindings";
    private static final String ACTIVE_KEY = "active";
    private static final String CHANNELS_KEY = "channels";

    private RemoteBindings() {
    }

    /** Total number of channels this remote supports (at least 1). */
    public static int getChannelCount(ItemStack stack) {
        // A stack without custom data counts as one channel.
        CompoundTag nbt = customData(stack);
        return nbt == null ? 1 : channelsIn(nbt);
    }

    /** Index of the currently selected channel, clamped to the valid range. */
    public static int getActiveChannel(ItemStack stack) {
        CompoundTag nbt = customData(stack);
        return nbt == null ? 0 : activeIn(nbt);
    }

    /** The binding of the currently selected channel, or {@code null} if it is empty. */
    @Nullable
    public static RemoteTarget getActiveTarget(ItemStack stack) {
        CompoundTag nbt = customData(stack);
        if (nbt == null) return null;
        // Old stacks with flat root keys are read in place. Reading never migrates them.
        if (!nbt.contains(BINDINGS_KEY)) return RemoteTarget.fromNbt(nbt); // legacy flat keys
        ListTag bindings = nbt.getListOrEmpty(BINDINGS_KEY);
        int active = activeIn(nbt);
        // The list can be shorter than the channel count. Channels past its end are unbound.
        if (active >= bindings.size()) return null;
        return RemoteTarget.fromNbt(bindings.getCompoundOrEmpty(active));
    }

    /** Binds the active channel to {@code target}. */
    public static void setActiveBinding(ItemStack stack, RemoteTarget target) {
        edit(stack, nbt -> {
            ListTag bindings = nbt.getListOrEmpty(BINDINGS_KEY);
            int active = activeIn(nbt);
            while (bindings.size() <= active) bindings.add(new CompoundTag());
            bindings.set(active, target.toNbt());
            // Written back explicitly, since the list may have been created empty rather than read
            // from the tag.
            nbt.put(BINDINGS_KEY, bindings);
        });
    }

    /** Empties the active channel's binding. */
    public static void clearActiveBinding(ItemStack stack) {
        edit(stack, nbt -> {
            ListTag bindings = nbt.getListOrEmpty(BINDINGS_KEY);
            int active = activeIn(nbt);
            // The entry is replaced with an empty compound, not removed, so later channels keep
            // their indices.
            if (active < bindings.size()) bindings.set(active, new CompoundTag());
            nbt.put(BINDINGS_KEY, bindings);
        });
        // Runs after the edit so a single-channel remote with nothing bound loses its binding
        // keys.
        cleanup(stack);
    }

    /** Adds one channel (up to {@code maxChannels}). Returns {@code false} if already at the cap. */
    public static boolean addChannel(ItemStack stack, int maxChannels) {
        if (getChannelCount(stack) >= maxChannels) return false;
        edit(stack, nbt -> nbt.putInt(CHANNELS_KEY, channelsIn(nbt) + 1));
        return true;
    }

    /** Steps the active channel by {@code direction} (−1/+1), wrapping around. Returns the new channel. */
    public static int cycleChannel(ItemStack stack, int direction) {
        int channels = getChannelCount(stack);
        // floorMod keeps the result in [0, channels). Stepping −1 from channel 0 of 3 gives 2.
        int next = Math.floorMod(getActiveChannel(stack) + direction, channels);
        edit(stack, nbt -> nbt.putInt(ACTIVE_KEY, next));
        return next;
    }

    // ── NBT helpers ──────────────────────────────────────────────────────────

    @Nullable
    private static CompoundTag customData(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // Returns a copy. Changes to it don't reach the stack until written back.
        return data == null ? null : data.copyTag();
    }

    private static int channelsIn(CompoundTag nbt) {
        // A stored count of 0 or below is treated as 1.
        return Math.max(1, nbt.getIntOr(CHANNELS_KEY, 1));
    }

    private static int activeIn(CompoundTag nbt) {
        // An out-of-range index is pulled into range. For example, a stored 5 with 3 channels
        // reads as 2.
        return Mth.clamp(nbt.getIntOr(ACTIVE_KEY, 0), 0, channelsIn(nbt) - 1);
    }

    /** Mutates the stack's custom data, migrating legacy flat bindings to the list format first. */
    private static void edit(ItemStack stack, Consumer<CompoundTag> editor) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, nbt -> {
            // Migration runs inside the same update before the editor, so every editor sees the
            // list format.
            migrate(nbt);
            editor.accept(nbt);
        });
    }

    /** Converts a legacy flat-binding NBT (pos/world/block at the root) into a one-entry bindings list. */
    private static void migrate(CompoundTag nbt) {
        // Runs only once: it is skipped when a list already exists or there is no legacy position.
        if (nbt.contains(BINDINGS_KEY) || !nbt.contains(RemoteTarget.POS_KEY)) return;
        CompoundTag binding = new CompoundTag();
        binding.putLong(RemoteTarget.POS_KEY, nbt.getLongOr(RemoteTarget.POS_KEY, 0));
        binding.putString(RemoteTarget.WORLD_KEY, nbt.getStringOr(RemoteTarget.WORLD_KEY, ""));
        binding.putString(RemoteTarget.BLOCK_KEY, nbt.getStringOr(RemoteTarget.BLOCK_KEY, ""));
        nbt.remove(RemoteTarget.POS_KEY);
        nbt.remove(RemoteTarget.WORLD_KEY);
        nbt.remove(RemoteTarget.BLOCK_KEY);
        ListTag bindings = new ListTag();
        bindings.add(binding);
        nbt.put(BINDINGS_KEY, bindings);
    }

    /** Drops the binding state when there is only one channel and nothing is bound. */
    private static void cleanup(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return;
        CompoundTag nbt = data.copyTag();
        // Reads the raw value, so a missing key counts as one channel.
        if (nbt.getIntOr(CHANNELS_KEY, 1) > 1) return; // multi-channel state must persist
        ListTag bindings = nbt.getListOrEmpty(BINDINGS_KEY);
        for (int i = 0; i < bindings.size(); i++) {
            if (!bindings.getCompoundOrEmpty(i).isEmpty()) return; // something is still bound
        }
        nbt.remove(BINDINGS_KEY);
        nbt.remove(ACTIVE_KEY);
        nbt.remove(CHANNELS_KEY);
        // Other keys, such as energy, keep the component alive. Otherwise it is removed entirely.
        if (nbt.isEmpty()) {
            stack.remove(DataComponents.CUSTOM_DATA);
        } else {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(nbt));
        }
    }
}
