// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();
    public Set<String> getAllKeys() { return values.keySet(); }
    public void put(String key, Tag tag) { values.put(key, tag); }
    /**
     * putBoolean, putInt and putString store no tags here, so get throws for those keys, unlike
     * Minecraft.
     */
    public Tag get(String key) { return (Tag) values.get(key); }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public ListTag getList(String key) { return values.get(key) instanceof ListTag tag ? tag : new ListTag(); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b && b; }
    public void putInt(String key, int value) { values.put(key, value); }
    public int getInt(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public void putString(String key, String value) { values.put(key, value); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
}
