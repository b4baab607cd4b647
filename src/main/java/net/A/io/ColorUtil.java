package net.A.io;

import java.util.HashMap;
import java.util.Map;

import net.brironor.block.ColorEntry;

/**
 * Display data (name and color) of items, by item id and damage. Data registered for damage -1
 * applies to every damage of that item.
 */
public class ColorUtil {

    private static final Map<Long, ColorEntry> entries = new HashMap<Long, ColorEntry>();

    private static long key(int itemId, int damage) {
        return ((long) itemId << 32) | (damage & 0xffffffffL);
    }

    public static synchronized void register(int itemId, int damage, ColorEntry entry) {
        entries.put(key(itemId, damage), entry);
    }

    /** The data for the item, falling back to the data for all its damages; null if none. */
    public static synchronized ColorEntry lookup(int itemId, int damage) {
        ColorEntry entry = entries.get(key(itemId, damage));
        return entry != null ? entry : entries.get(key(itemId, -1));
    }
}
