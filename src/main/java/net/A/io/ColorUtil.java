package net.A.io;

import java.util.HashMap;
import java.util.Map;

import net.brironor.block.Block;
import net.brironor.block.ColorData;
import net.brironor.block.ColorEntry;
import net.brironor.block.ItemStack;

/**
 * Display data (name and color) of items, by item id and damage. Data registered for damage -1
 * applies to every damage of that item.
 */
public class ColorUtil {

    private static final Map<Long, ColorEntry> entries = new HashMap<Long, ColorEntry>();
    /** How many of each item variant the recipes ask for, by the same key. */
    private static final Map<Long, ColorData> amounts = new HashMap<Long, ColorData>();
    /** The amount of a variant no recipe data was registered for: one. */
    private static final ColorData SINGLE = new ColorData(1);

    private static long key(int itemId, int damage) {
        return ((long) itemId << 32) | (damage & 0xffffffffL);
    }

    public static synchronized void register(int itemId, int damage, ColorEntry entry) {
        entries.put(key(itemId, damage), entry);
    }

    public static synchronized void registerColorData(int itemId, int damage, ColorData amount) {
        amounts.put(key(itemId, damage), amount);
    }

    /** How many of the variant a recipe asks for; one when nothing was registered. */
    public static synchronized ColorData getColorData(int itemId, int damage) {
        ColorData amount = amounts.get(key(itemId, damage));
        if (amount == null) {
            amount = amounts.get(key(itemId, -1));
        }
        return amount != null ? amount : SINGLE;
    }

    /**
     * The data for the item, falling back to the data for all its damages, then to the item's
     * own name (its unlocalized name, or empty when it has none); null if there is no such item.
     */
    public static synchronized ColorEntry lookup(int itemId, int damage) {
        ColorEntry entry = entries.get(key(itemId, damage));
        entry = entry != null ? entry : entries.get(key(itemId, -1));
        Block item = entry != null ? null : new ItemStack(itemId, 1, damage).getItem();
        if (item != null) {
            String name = item.getItemName(new ItemStack(itemId, 1, damage));
            register(itemId, damage, entry = new ColorEntry(name == null ? "" : name, ""));
        }
        return entry;
    }
}
