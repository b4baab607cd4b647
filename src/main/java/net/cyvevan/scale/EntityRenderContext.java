package net.cyvevan.scale;

import net.brironor.render.model.BodyPart;

/**
 * What a model element is being built or drawn as: the element of the model file, and the pose
 * the entity gives that part for this frame. entity and source name the same element for the
 * layers that read it under those names.
 */
public class EntityRenderContext {
    public final ItemModel.Element element;
    public final ItemModel.Element entity;
    public final ItemModel.Element source;
    /** The part's pose for this frame, starting from rest. */
    public final Part part;

    public EntityRenderContext(ItemModel.Element element) {
        this.element = element;
        this.entity = element;
        this.source = element;
        this.part = new Part(element.kind, element.id);
    }

    /** Offset (in blocks) and extra rotation an entity applies to one model part. */
    public static class Part {
        public final BodyPart.Kind kind;
        /** The element id. */
        public final int index;
        public final Vector3 offset = new Vector3();
        public final Quaternion rotation = new Quaternion();

        public Part(BodyPart.Kind kind, int index) {
            this.kind = kind;
            this.index = index;
        }
    }
}
