/*
 * Parses a JSON array into one page header and a list of item page entries. parse returns an empty
 * set when the text starts with the marker. Otherwise it hands the text to Gson with
 * ItemPageSetDeserializer registered for this type. The deserializer walks the array in order: an
 * object with a "pages" key replaces the header, and every other object becomes an ItemPageEntry
 * appended to pages. Parse errors are not caught here, so they reach the caller.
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

public class ItemPageSet {
    /**
     * One-element table filled by initMarkers; index 0 is the prefix that parse treats as no data.
     */
    private static String[] markers;
    static {
        initMarkers();
    }

    public PageInfo header;
    public List<ItemPageEntry> pages;

    public ItemPageSet() {
        // These defaults give an empty set a non-null header and an empty list that entries can be
        // appended to.
        this.header = new PageInfo(0, 0);
        this.pages = new ArrayList<>();
    }

    /**
     * data must not be null, since startsWith is called on it first. The receiver's fields are
     * left untouched and a new set is returned.
     */
    public ItemPageSet parse(String data) {
        // data starting with the marker yields an empty set
        if (data.startsWith(markers[0])) {
            return new ItemPageSet();
        }
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(ItemPageSet.class, new ItemPageSetDeserializer());
        Gson gson = builder.create();
        return gson.fromJson(data, ItemPageSet.class);
    }

    public class ItemPageSetDeserializer implements JsonDeserializer<ItemPageSet> {
        private static String[] keys;
        static {
            initKeys();
        }

        @Override
        public ItemPageSet deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // If the top-level value is not an array, getAsJsonArray throws and parsing ends.
            JsonArray array = json.getAsJsonArray();
            ItemPageSet pages = new ItemPageSet();
            for (JsonElement itemGroupE : array) {
                JsonObject itemGroup = itemGroupE.getAsJsonObject();
                if (itemGroup.has(keys[0])) {
                    // The header is built from the "start" value, then the "pages" value; if
                    // several header objects appear, the last one wins.
                    pages.header = new PageInfo(itemGroup.get(keys[1]).getAsInt(), itemGroup.get(keys[2]).getAsInt());
                } else {
                    ItemPageEntry entry = new ItemPageEntry();
                    // time, id, res_time, res_date and item are required: a missing key makes get
                    // return null, and the call after it throws.
                    entry.time = itemGroup.get(keys[3]).getAsString();
                    entry.id = itemGroup.get(keys[4]).getAsInt();
                    entry.resTime = itemGroup.get(keys[5]).getAsString();
                    entry.resDate = itemGroup.get(keys[6]).getAsString();
                    entry.item = ItemParser.parse(itemGroup.get(keys[7]).getAsJsonObject());
                    // cost stays null and revert stays 0 when their keys are absent.
                    if (itemGroup.has(keys[8])) {
                        entry.cost = ItemParser.parse(itemGroup.get(keys[9]).getAsJsonObject());
                    }
                    if (itemGroup.has(keys[10])) {
                        entry.revert = itemGroup.get(keys[11]).getAsInt();
                    }
                    pages.pages.add(entry);
                }
            }
            return pages;
        }

        private static void initKeys() {
            keys = new String[] {
                    "pages",
                    "start",
                    "pages",
                    "time",
                    "id",
                    "res_time",
                    "res_date",
                    "item",
                    "cost",
                    "cost",
                    "revert",
                    "revert"
            };
        }
    }

    public class ItemPageEntry {
        public int id;
        public String time;
        public String resTime;
        public String resDate;
        public ItemStack item;
        public ItemStack cost;
        public int revert;

        public ItemPageEntry() {}
    }

    private static void initMarkers() {
        markers = new String[] {
                "#"
        };
    }
}
