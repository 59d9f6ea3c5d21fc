package net.bratania.remote_controlled.item.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * The block a remote is bound to: a position, the dimension it lives in, and the block type it was bound as.
 */
public record RemoteTarget(BlockPos pos, ResourceKey<Level> worldKey, Block block) {

    static final String POS_KEY = "pos";
    static final String WORLD_KEY = "world";
    static final String BLOCK_KEY = "block";

    /** Snapshots a block as a remote target: immutable position, dimension key, and current block type. */
    public static RemoteTarget of(BlockPos pos, Level level, BlockState state) {
        // Stores an immutable copy so a mutable position reused by the caller can't change the
        // target.
        return new RemoteTarget(pos.immutable(), level.dimension(), state.getBlock());
    }

    /** This stack's active target, if any. */
    @Nullable
    public static RemoteTarget fromStack(ItemStack stack) {
        return RemoteBindings.getActiveTarget(stack);
    }

    /** Parsed flat binding NBT (shared by legacy single-binding stacks and multi-channel entries), or null if malformed. */
    @Nullable
    static RemoteTarget fromNbt(CompoundTag nbt) {
        // All three keys are required. A cleared channel's empty compound yields null here.
        if (!nbt.contains(POS_KEY) || !nbt.contains(WORLD_KEY) || !nbt.contains(BLOCK_KEY)) return null;

        Identifier worldId = Identifier.tryParse(nbt.getStringOr(WORLD_KEY, ""));
        Identifier blockId = Identifier.tryParse(nbt.getStringOr(BLOCK_KEY, ""));
        // tryParse gives null for a malformed id, which drops the whole target.
        if (worldId == null || blockId == null) return null;

        // A block id that is not registered yields a null target rather than a fallback block.
        return BuiltInRegistries.BLOCK.getOptional(blockId)
                .map(block -> new RemoteTarget(
                        BlockPos.of(nbt.getLongOr(POS_KEY, 0)),
                        ResourceKey.create(Registries.DIMENSION, worldId),
                        block))
                .orElse(null);
    }

    /** Flat binding NBT: pos/world/block at the compound root (one channel entry). */
    CompoundTag toNbt() {
        CompoundTag nbt = new CompoundTag();
        // The position is packed into one long. BlockPos.of in fromNbt unpacks it.
        nbt.putLong(POS_KEY, pos.asLong());
        // Ids are stored as strings so fromNbt can parse them back with tryParse.
        nbt.putString(WORLD_KEY, worldKey.identifier().toString());
        nbt.putString(BLOCK_KEY, BuiltInRegistries.BLOCK.getKey(block).toString());
        return nbt;
    }
}
