// Stand-in for Minecraft's ServerLevel, which here holds no block entities.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private static final int VIEW_DISTANCE = 10;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(server, dimension);
        server.levels.put(dimension, this);
    }

    public boolean isLoaded(BlockPos pos) {
        // Loaded here means a player in this level is within ten chunks on both axes, not the real
        // chunk state.
        return getServer().players.stream().anyMatch(player -> player.level() == this
                && Math.abs((player.blockPosition().getX() >> 4) - (pos.getX() >> 4)) <= VIEW_DISTANCE
                && Math.abs((player.blockPosition().getZ() >> 4) - (pos.getZ() >> 4)) <= VIEW_DISTANCE);
    }

    public boolean mayInteract(Player player, BlockPos pos) { return Math.abs(pos.getX()) < 29999984 && Math.abs(pos.getZ()) < 29999984; }
    public Object getBlockEntity(BlockPos pos) { return null; }

    public int sendParticles(Object particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }
}
