// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    public final List<ServerPlayer> players = new ArrayList<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    /**
     * Ticks only players; the game's tick also runs every level.
     */
    public void tickServer() { players.forEach(ServerPlayer::tick); }
}
