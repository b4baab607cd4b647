package net.welrolor;

import java.util.List;

import net.cyvevan.scale.EntityRenderContext;
import net.mod.model.ModelPart;

/**
 * An armor drawn as every part of its model file, in file order, on one 256 by 128 texture.
 */
public abstract class WholeModelArmor extends ArmorBaseModel implements ModelBuilder.ModelLayer {
    private final String texturePath;
    private final List<ModelPart> parts;

    protected WholeModelArmor(String modelPath) {
        ModelBuilder builder = new ModelBuilder(modelPath, 256, 128);
        this.parts = builder.buildParts(this, this);
        this.texturePath = builder.getTexture();
        ModelSettings.loaded = true;
    }

    @Override
    public String getTexturePath() {
        return this.texturePath;
    }

    /** Keeps every part. */
    @Override
    public boolean applyUpdate(EntityRenderContext context, ModelPart part) {
        return true;
    }

    @Override
    public void setSwing(float scale, boolean keepTexture) {
        for (ModelPart part : this.parts) {
            part.render(scale);
        }
    }
}
