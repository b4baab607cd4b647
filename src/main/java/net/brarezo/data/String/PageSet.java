/*
 * Parses a JSON array into a page header plus a list of page entries, each holding gold, ids, an
 * optional time and ownership flag, and a list of items. parse returns an empty set for text that
 * starts with the marker. Otherwise Gson runs PageSetDeserializer, and any exception is printed
 * and replaced by an empty set, so malformed input never reaches the caller as an exception. The
 * deserializer treats an object with a "pages" key as the header and every other object as an
 * entry, in array order.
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

public class PageSet {
    private static String[] markers;
    static {
        initMarkers();
    }

    public PageInfo header;
    public List<PageSetEntry> pages;

    public PageSet() {
        this.header = new PageInfo(0, 0);
        this.pages = new ArrayList<>();
    }

    public PageSet parse(String data) {
        // data starting with the marker yields an empty set
        if (data.startsWith(markers[0])) {
            return new PageSet();
        }
        PageSet result;

        try {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(PageSet.class, new PageSetDeserializer());
            Gson gson = builder.create();

            // Exceptions thrown inside the deserializer, such as one from a missing required key,
            // land in the catch below.
            result = gson.fromJson(data, PageSet.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = new PageSet();
        }

        return result;
    }

    public class PageSetDeserializer implements JsonDeserializer<PageSet> {
        private static String[] keys;
        static {
            initKeys();
        }

        @Override
        public PageSet deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonArray array = json.getAsJsonArray();
            PageSet pages = new PageSet();
            for (JsonElement itemGroupE : array) {
                JsonObject itemGroup = itemGroupE.getAsJsonObject();
                if (itemGroup.has(keys[0])) {
                    // The header is built from "start" then "pages"; a later header object
                    // overwrites an earlier one.
                    pages.header = new PageInfo(itemGroup.get(keys[1]).getAsInt(), itemGroup.get(keys[2]).getAsInt());
                } else {
                    PageSetEntry entry = new PageSetEntry();
                    // gold, id, sid and items are required; time defaults to 0 and own to false
                    // when absent.
                    entry.gold = itemGroup.get(keys[3]).getAsInt();
                    entry.pageId = itemGroup.get(keys[4]).getAsInt();
                    entry.serverId = itemGroup.get(keys[5]).getAsInt();
                    entry.time = itemGroup.has(keys[6]) ? itemGroup.get(keys[7]).getAsInt() : 0;
                    entry.own = itemGroup.has(keys[8]) && itemGroup.get(keys[9]).getAsBoolean();
                    // Each element of "items" must be a JSON object, and items are added in array
                    // order.
                    for (JsonElement itemE : itemGroup.get(keys[10]).getAsJsonArray()) {
                        entry.items.add(ItemParser.parse(itemE.getAsJsonObject()));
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
                    "gold",
                    "id",
                    "sid",
                    "time",
                    "time",
                    "own",
                    "own",
                    "items"
            };
        }
    }

    public class PageSetEntry {
        public int gold;
        public int pageId;
        public int serverId;
        public List<ItemStack> items;
        public int time;
        public boolean own;

        public PageSetEntry() {
            // The list starts empty so the deserializer can append items to it directly.
            this.items = new ArrayList<>();
        }
    }

    private static void initMarkers() {
        markers = new String[] {"#"};
    }
}
