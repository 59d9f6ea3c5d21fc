// Stand-in for Fabric API's ContainerItemContext.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public interface ContainerItemContext {
    ItemVariant getItemVariant();

    long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction);

    static ContainerItemContext forPlayerInteraction(Player player, InteractionHand hand) {
        return new ContainerItemContext() {
            public ItemVariant getItemVariant() { return ItemVariant.of(player.getItemInHand(hand)); }

            public long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction) {
                if (player.getItemInHand(hand).getCount() < maxAmount) return 0;
                // The whole hand becomes the new stack; Fabric swaps only maxAmount items.
                transaction.onCommit(() -> player.setItemInHand(hand, newVariant.toStack()));
                return maxAmount;
            }
        };
    }
}
