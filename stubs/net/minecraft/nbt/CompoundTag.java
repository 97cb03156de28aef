// Stand-in for Minecraft's CompoundTag (the game is not served here); not the game's code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Named values: numbers, strings, UUIDs, and nested tags. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Set<String> m_128431_() {
        return values.keySet();
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void putRaw(String key, Object value) {
        values.put(key, value);
    }

    /** Type 99 is any number, 8 a string, 10 a compound, 9 a list. */
    public boolean m_128425_(String key, int type) {
        Object value = values.get(key);
        // An unknown type code matches any stored value here, while Minecraft's contains needs the
        // exact tag type id.
        return switch (type) {
            case 99 -> value instanceof Number;
            case 8 -> value instanceof String;
            case 10 -> value instanceof CompoundTag;
            case 9 -> value instanceof ListTag;
            default -> value != null;
        };
    }

    public Tag m_128365_(String key, Tag tag) {
        values.put(key, tag);
        return tag;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /**
     * The UUID is stored as a UUID object, not as the array of four ints Minecraft stores.
     */
    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public boolean m_128471_(String key) {
        return number(key).byteValue() != 0;
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag m_128437_(String key, int type) {
        // The type argument is ignored here, while Minecraft gives an empty list when the stored
        // list holds another element type.
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag tag && tag.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Gives the map's toString, not the SNBT text that Minecraft's CompoundTag prints.
        return values.toString();
    }
}
