// Stand-in for Minecraft's PlayerAdvancements.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class PlayerAdvancements {
    private final Map<Identifier, Set<String>> progress = new HashMap<>();

    public boolean award(AdvancementHolder advancement, String criterion) {
        Set<String> met = progress.computeIfAbsent(advancement.id(), id -> new HashSet<>());
        if (!advancement.criteria().contains(criterion) || !met.add(criterion)) return false;
        // Only prints; the game also grants rewards on completion.
        if (met.containsAll(advancement.criteria())) System.out.println("advancement granted: " + advancement.id());
        return true;
    }
}
