/*
 * Remote whose uses cost experience points. Range and blacklist come from the plain remote's
 * config section. canAffordUse compares the configured cost with the player's total experience,
 * worked out from level and bar progress. payForUse removes the cost. A cost of zero or less turns
 * off both the check and the charge.
 */
package net.bratania.remote_controlled.item.custom;

import java.util.List;

import net.bratania.remote_controlled.config.RemoteControlledConfig;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class RemoteControl extends AbstractRemoteControl {
    public RemoteControl(Properties properties) {
        super(properties);
    }

    private static RemoteControlledConfig.RemoteConfig config() {
        return RemoteControlledConfig.REMOTE_CONFIG;
    }

    @Override
    protected List<? extends String> getBlockBlacklist() {
        return config().BLOCK_BLACKLIST.get();
    }

    @Override
    protected int getRange() {
        return config().RANGE_OF_REMOTE.get();
    }

    @Override
    protected boolean canAffordUse(Player user, ItemStack stack) {
        int xpCost = config().XP_PER_USE.get();
        // With xpCost zero or negative, every use is affordable.
        if (xpCost > 0 && getTotalXp(user) < xpCost) {
            sendError(user, Component.translatable("message.remote_controlled.not_enough_xp"));
            return false;
        }
        return true;
    }

    @Override
    protected void payForUse(Player user, ItemStack stack) {
        int xpCost = config().XP_PER_USE.get();
        // A negative amount takes points away, and this can drop the player by one or more levels.
        if (xpCost > 0) user.giveExperiencePoints(-xpCost);
    }

    /** Returns the player's total accumulated experience points (bar + levels). */
    private static int getTotalXp(Player player) {
        int level = player.experienceLevel;
        int levelXp;
        // The level sets the points needed to reach it. Level 10 gives 100 + 60 = 160, and level
        // 20 gives 1000 − 810 + 360 = 550.
        if (level <= 16) {
            levelXp = level * level + 6 * level;
        } else if (level <= 31) {
            levelXp = (int) (2.5 * level * level - 40.5 * level + 360);
        } else {
            levelXp = (int) (4.5 * level * level - 162.5 * level + 2220);
        }
        // Adds the partly filled bar. For example, a progress of 0.5 with 27 points needed gives
        // 13.5, which rounds to 14.
        return levelXp + Math.round(player.experienceProgress * player.getXpNeededForNextLevel());
    }
}
