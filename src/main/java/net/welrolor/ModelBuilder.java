package net.welrolor;

import java.util.ArrayList;
import java.util.List;

import net.cyvevan.scale.EntityRenderContext;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.mod.model.ModelPart;

/**
 * Turns the elements of a model file into model parts on a texture of the given size, so an
 * armor model can be drawn like the box models. The layer sees every part as it is built and
 * may keep it (by element id) or drop it.
 */
public class ModelBuilder {
    private final ItemModel model;
    private final int textureWidth;
    private final int textureHeight;

    public ModelBuilder(String modelName, int textureWidth, int textureHeight) {
        ItemModel registered = ModelRegistry.load(modelName);
        this.model = registered != null ? registered : new ItemModel(ItemModel.Type.STANDARD, modelName, 1.0F, 1.0F, 1.0F, -1.0F);
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    /** Builds from an already loaded model, on its own texture size. */
    public ModelBuilder(ItemModel model) {
        this.model = model;
        this.textureWidth = model.textureWidth;
        this.textureHeight = model.textureHeight;
    }

    public String getTexture() {
        return this.model.textureName;
    }

    /**
     * Builds the top-level parts with their children. A part the layer answers false for is left
     * out, with everything below it; with no layer every part is kept.
     */
    public List<ModelPart> buildParts(ModelBase owner, ModelLayer layer) {
        List<ModelPart> parts = new ArrayList<ModelPart>();
        for (ItemModel.Element element : this.model.elements) {
            ModelPart part = this.build(owner, layer, element);
            if (part != null) {
                parts.add(part);
            }
        }
        return parts;
    }

    private ModelPart build(ModelBase owner, ModelLayer layer, ItemModel.Element element) {
        ModelPart part = new ModelPart(owner, 0, 0);
        part.setTextureSize(this.textureWidth, this.textureHeight);
        part.setRotationPoint(element.pivot.x, element.pivot.y, element.pivot.z);
        part.rotateAngleX = element.rotation.x / 57.29578F;
        part.rotateAngleY = element.rotation.y / 57.29578F;
        part.rotateAngleZ = element.rotation.z / 57.29578F;
        for (ItemModel.Box box : element.boxes) {
            part.mirror = box.mirror;
            part.setTextureOffset(box.u, box.v);
            part.addBox(box.from[0], box.from[1], box.from[2], box.width, box.height, box.depth, box.inflate);
        }
        part.mirror = false;
        for (ItemModel.Element childElement : element.children) {
            ModelPart child = this.build(owner, layer, childElement);
            if (child != null) {
                part.addChild(child);
            }
        }
        return layer == null || layer.applyUpdate(new EntityRenderContext(element), part) ? part : null;
    }

    /** An armor model built from a model file. */
    public interface ModelLayer {
        String getTexturePath();

        /** Sees each built part; false leaves the part out. */
        boolean applyUpdate(EntityRenderContext context, ModelPart part);
    }
}
