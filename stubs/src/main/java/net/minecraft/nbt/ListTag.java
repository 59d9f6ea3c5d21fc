// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

public final class ListTag extends ArrayList<CompoundTag> {
    /**
     * A negative index throws here instead of giving an empty tag.
     */
    public CompoundTag getCompoundOrEmpty(int index) { return index < size() ? get(index) : new CompoundTag(); }

    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }
}
