package net.brironor.registry;

import java.util.HashMap;
import java.util.Map;

import net.brironor.block.ItemColor;

/** The coloured name and description of each item id and damage value. */
public final class ItemColors {

    private static final Map<Long, ItemColor> colors = new HashMap<Long, ItemColor>();

    private ItemColors() {
    }

    private static long key(int itemId, int damage) {
        return (long) itemId << 32 | damage & 0xFFFFFFFFL;
    }

    public static void register(int itemId, int damage, ItemColor color) {
        colors.put(key(itemId, damage), color);
    }

    /** The entry for the id and damage, or null when none is registered. */
    public static ItemColor get(int itemId, int damage) {
        return colors.get(key(itemId, damage));
    }
}
