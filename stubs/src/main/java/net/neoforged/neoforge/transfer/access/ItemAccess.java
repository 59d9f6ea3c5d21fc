// Stand-in for NeoForge's ItemAccess.
package net.neoforged.neoforge.transfer.access;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public interface ItemAccess {
    ItemResource getResource();

    int exchange(ItemResource resource, int amount, TransactionContext transaction);

    static ItemAccess forPlayerInteraction(Player player, InteractionHand hand) {
        return new ItemAccess() {
            public ItemResource getResource() { return ItemResource.of(player.getItemInHand(hand)); }

            // Swaps the whole held stack or nothing; NeoForge's exchanges just amount items,
            // partly if needed.
            public int exchange(ItemResource resource, int amount, TransactionContext transaction) {
                if (player.getItemInHand(hand).getCount() < amount) return 0;
                transaction.onCommit(() -> player.setItemInHand(hand, resource.toStack()));
                return amount;
            }
        };
    }
}
