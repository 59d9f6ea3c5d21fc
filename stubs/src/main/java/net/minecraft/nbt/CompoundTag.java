// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public final class CompoundTag {
    private final Map<String, Object> values = new TreeMap<>();

    public boolean contains(String key) { return values.containsKey(key); }
    public boolean isEmpty() { return values.isEmpty(); }
    public void remove(String key) { values.remove(key); }
    public void put(String key, ListTag value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    /**
     * Only a stored int matches; the game converts any numeric tag, so a value put with putLong
     * gives the fallback here.
     */
    public int getIntOr(String key, int fallback) { return values.get(key) instanceof Integer value ? value : fallback; }
    public long getLongOr(String key, long fallback) { return values.get(key) instanceof Long value ? value : fallback; }
    public String getStringOr(String key, String fallback) { return values.get(key) instanceof String value ? value : fallback; }
    public ListTag getListOrEmpty(String key) { return values.get(key) instanceof ListTag value ? value : new ListTag(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof ListTag list ? list.copy() : value));
        return copy;
    }

    @Override
    public String toString() { return values.toString(); }
}
