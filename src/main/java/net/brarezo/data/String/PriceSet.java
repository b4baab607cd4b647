/*
 * Parses a JSON array of objects, each pairing an item with its price, into a list of
 * PriceSetEntry. parse registers PriceSetDeserializer with Gson. It falls back to an empty set
 * when Gson returns null and when any exception is thrown, printing the stack trace in the second
 * case. Unlike the page sets, there is no header and no marker check.
 */
package net.brarezo.data.String;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.brironor.block.ItemStack;

public class PriceSet {

    public List<PriceSetEntry> entries;

    public PriceSet() {
        this.entries = new ArrayList<>();
    }

    public PriceSet parse(String data) {
        PriceSet result;

        try {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(PriceSet.class, new PriceSetDeserializer());
            Gson gson = builder.create();

            result = gson.fromJson(data, PriceSet.class);
            // Gson yields null for input that holds no JSON value, such as an empty string.
            if (result == null) {
                result = new PriceSet();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new PriceSet();
        }

        return result;
    }

    public class PriceSetDeserializer implements JsonDeserializer<PriceSet> {
        private static String[] keys;
        static {
            initKeys();
        }

        @Override
        public PriceSet deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonArray array = json.getAsJsonArray();
            PriceSet set = new PriceSet();
            for (JsonElement groupE : array) {
                JsonObject group = groupE.getAsJsonObject();
                PriceSetEntry entry = new PriceSetEntry();
                // Both "item" and "price" must be present as objects; otherwise the exception ends
                // the whole parse, and parse returns an empty set.
                entry.item = ItemParser.parse(group.get(keys[0]).getAsJsonObject());
                entry.price = ItemParser.parse(group.get(keys[1]).getAsJsonObject());
                set.entries.add(entry);
            }
            return set;
        }

        private static void initKeys() {
            keys = new String[] {
                    "item",
                    "price"
            };
        }
    }

    public class PriceSetEntry {
        public ItemStack item;
        public ItemStack price;

        public PriceSetEntry() {}
    }
}
