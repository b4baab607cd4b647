package net.cyvevan.scale;

/**
 * What a model element is being built or drawn as: the element of the model file. entity and
 * source name the same element for the layers that read it under those names.
 */
public class EntityRenderContext {
    public final ItemModel.Element element;
    public final ItemModel.Element entity;
    public final ItemModel.Element source;

    public EntityRenderContext(ItemModel.Element element) {
        this.element = element;
        this.entity = element;
        this.source = element;
    }
}
