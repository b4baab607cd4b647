package net.welrolor;

import java.util.List;

import net.cyvevan.scale.EntityRenderContext;
import net.mod.model.ModelPart;

/**
 * The tail armor: every part of its model file, drawn in file order on one texture.
 */
public class TailArmor extends ArmorBaseModel implements ModelBuilder.ModelLayer {
    private final String texturePath;
    private final List<ModelPart> parts;
    private static String[] texturePaths;

    static {
        initTexturePaths();
    }

    public TailArmor() {
        ModelBuilder builder = new ModelBuilder(texturePaths[0], 256, 128);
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

    private static void initTexturePaths() {
        texturePaths = new String[]{"armor/rabbit"};
    }
}
