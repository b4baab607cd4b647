package net.brironor.io;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.block.ItemStack;

/**
 * The item collections an archivist hands out, per recipient: numbered collections and one
 * replication collection. Each collection is a list of item ids.
 */
public final class CollectionRegistry {

    private static final Map<Long, List<Integer>> collections = new HashMap<Long, List<Integer>>();
    private static final Map<Integer, List<Integer>> replications = new HashMap<Integer, List<Integer>>();

    private CollectionRegistry() {
    }

    private static long key(int recipientId, int index) {
        return (long) recipientId << 32 | index & 0xFFFFFFFFL;
    }

    public static void registerCollection(int recipientId, int index, List<Integer> itemIds) {
        collections.put(key(recipientId, index), itemIds);
    }

    public static void registerReplicationCollection(int recipientId, List<Integer> itemIds) {
        replications.put(recipientId, itemIds);
    }

    /** The collection, or null when none is registered. */
    public static List getCollection(int recipientId, int index) {
        return collections.get(key(recipientId, index));
    }

    public static List getReplicationCollection(int recipientId) {
        return replications.get(recipientId);
    }

    /** One item of the given id, or null for an id that names no item. */
    public static ItemStack createItem(int itemId) {
        return itemId > 0 ? new ItemStack(itemId, 1, 0) : null;
    }
}
