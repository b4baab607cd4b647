package net.brarezo.data.String;

import com.google.gson.JsonObject;

import net.brironor.block.ItemStack;

/**
 * Reads an item stack from a JSON object: "id" (required), "count" or "amount" (default 1) and
 * "meta" or "damage" (default 0).
 */
public class ItemParser {

    public static ItemStack parse(JsonObject object) {
        int id = object.get(keys[0]).getAsInt();
        int count = readInt(object, keys[1], readInt(object, keys[2], 1));
        int damage = readInt(object, keys[3], readInt(object, keys[4], 0));
        return new ItemStack(id, count, damage);
    }

    private static int readInt(JsonObject object, String key, int defaultValue) {
        return object.has(key) ? object.get(key).getAsInt() : defaultValue;
    }

    private static String[] keys;

    static {
        keys = new String[] {"id", "count", "amount", "meta", "damage"};
    }
}
