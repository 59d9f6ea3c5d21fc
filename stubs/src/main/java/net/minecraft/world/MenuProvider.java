// Stand-in for Minecraft's MenuProvider.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Minecraft also passes Inventory.
 */
public interface MenuProvider { AbstractContainerMenu createMenu(int containerId, Player player); }
