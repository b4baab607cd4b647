package net.cyvevan.scale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.brironor.render.model.BodyPart;

/**
 * A model read from /models/&lt;name&gt;.json: a tree of elements, each a set of textured boxes
 * turned about a pivot, drawn with the texture /models/&lt;name&gt;.png. width, height and depth
 * give the size in blocks the model is fitted to; offset lifts it above the entity's feet (a
 * negative offset keeps the model's own placement).
 */
public class ItemModel {

    public enum Type {
        STANDARD
    }

    public final Type type;
    public final String name;
    public final float width;
    public final float height;
    public final float depth;
    public final float offset;
    /** Texture bound for every element of the model. */
    public String textureName;
    /** False for models drawn fully lit, with GL lighting off. */
    public boolean lighting = true;
    /** True for a flat model that always turns to face the camera. */
    public boolean billboard;
    public int textureWidth = 64;
    public int textureHeight = 64;
    /** The top-level elements; children hang below them. */
    public final List<Element> elements = new ArrayList<Element>();
    private boolean loaded;

    public ItemModel(Type type, String name, float width, float height, float depth, float offset) {
        this.type = type;
        this.name = name;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.offset = offset;
        this.textureName = "/models/" + name + ".png";
        this.load();
    }

    /** False when the model file was missing or unreadable; the model then draws nothing. */
    public boolean isLoaded() {
        return this.loaded;
    }

    private void load() {
        InputStream in = ItemModel.class.getResourceAsStream("/models/" + this.name + ".json");
        if (in == null) {
            return;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            if (root.has("texture")) {
                this.textureName = root.get("texture").getAsString();
            }
            if (root.has("lighting")) {
                this.lighting = root.get("lighting").getAsBoolean();
            }
            if (root.has("billboard")) {
                this.billboard = root.get("billboard").getAsBoolean();
            }
            if (root.has("textureWidth")) {
                this.textureWidth = root.get("textureWidth").getAsInt();
            }
            if (root.has("textureHeight")) {
                this.textureHeight = root.get("textureHeight").getAsInt();
            }
            if (root.has("elements")) {
                for (JsonElement element : root.getAsJsonArray("elements")) {
                    this.elements.add(this.readElement(element.getAsJsonObject()));
                }
            }
            this.loaded = true;
        } catch (Exception e) {
            this.elements.clear();
        }
    }

    private static float[] floats(JsonObject object, String key, float[] fallback) {
        if (!object.has(key)) {
            return fallback;
        }
        JsonArray array = object.getAsJsonArray(key);
        float[] values = new float[array.size()];
        for (int i = 0; i < values.length; ++i) {
            values[i] = array.get(i).getAsFloat();
        }
        return values;
    }

    private Element readElement(JsonObject object) {
        Element element = new Element(object.has("id") ? object.get("id").getAsInt() : -1);
        element.name = object.has("name") ? object.get("name").getAsString() : "";
        if (object.has("kind")) {
            element.kind = BodyPart.Kind.valueOf(object.get("kind").getAsString());
        }
        float[] pivot = floats(object, "pivot", new float[3]);
        element.pivot = new Vector3(pivot[0], pivot[1], pivot[2]);
        float[] rotation = floats(object, "rotation", new float[3]);
        element.rotation = new Vector3(rotation[0], rotation[1], rotation[2]);
        if (object.has("boxes")) {
            for (JsonElement boxElement : object.getAsJsonArray("boxes")) {
                JsonObject boxObject = boxElement.getAsJsonObject();
                Box box = new Box();
                box.from = floats(boxObject, "from", new float[3]);
                float[] size = floats(boxObject, "size", new float[]{1, 1, 1});
                box.width = (int) size[0];
                box.height = (int) size[1];
                box.depth = (int) size[2];
                float[] uv = floats(boxObject, "uv", new float[2]);
                box.u = (int) uv[0];
                box.v = (int) uv[1];
                box.inflate = boxObject.has("inflate") ? boxObject.get("inflate").getAsFloat() : 0.0F;
                box.mirror = boxObject.has("mirror") && boxObject.get("mirror").getAsBoolean();
                element.boxes.add(box);
            }
        }
        if (object.has("children")) {
            for (JsonElement child : object.getAsJsonArray("children")) {
                element.children.add(this.readElement(child.getAsJsonObject()));
            }
        }
        return element;
    }

    /** One node of the model: boxes about a pivot, in model units (16 to a block). */
    public static class Element {
        public final int id;
        /** Same as id: the element's type number. */
        public final int typeId;
        public String name = "";
        /** The body part this element draws, which decides the armor slot that covers it. */
        public BodyPart.Kind kind = BodyPart.Kind.OTHER;
        public Vector3 pivot = new Vector3();
        /** Rotation in degrees about x, y and z, applied in z, y, x order. */
        public Vector3 rotation = new Vector3();
        public final List<Box> boxes = new ArrayList<Box>();
        public final List<Element> children = new ArrayList<Element>();

        public Element(int id) {
            this.id = id;
            this.typeId = id;
        }
    }

    /** An axis-aligned box: its corner, its size and the texture origin of its unwrapped faces. */
    public static class Box {
        public float[] from;
        public int width;
        public int height;
        public int depth;
        public int u;
        public int v;
        public float inflate;
        public boolean mirror;
    }
}
