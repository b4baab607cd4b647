/*
 * Narrows the return type of ModelPart's texture offset, texture size and both addBox calls to
 * ModelRenderer, so a part can be built in one chained expression. Each override only calls the
 * superclass method and returns this.
 */
package net.welrolor;

import net.mod.model.ModelPart;

/**
 * A model part as the older models build it; the chained setters return this type.
 */
public class ModelRenderer extends ModelPart {

    public ModelRenderer(ModelBase model, int u, int v) {
        super(model, u, v);
    }

    public ModelRenderer(ModelBase model) {
        super(model);
    }

    @Override
    public ModelRenderer setTextureOffset(int u, int v) {
        super.setTextureOffset(u, v);
        return this;
    }

    @Override
    public ModelRenderer setTextureSize(int width, int height) {
        super.setTextureSize(width, height);
        return this;
    }

    @Override
    public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth) {
        super.addBox(x, y, z, width, height, depth);
        return this;
    }

    @Override
    public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth, float expansion) {
        super.addBox(x, y, z, width, height, depth, expansion);
        return this;
    }
}
