/*
 * Builds a single-layer pumpkin armor model from one texture entry, files the parts handed to
 * applyUpdate into slots by id, and renders every built part at the given brightness. It keeps no
 * alternate texture and has no animation step, so getTexturePath always returns the builder's
 * texture. The constructor sets the shared ModelSettings.loaded flag once its builder has
 * finished.
 */
package net.welrolor;

import net.mod.model.ModelPart;
import java.util.List;

import net.cyvevan.scale.EntityRenderContext;

public class PumpkinArmor extends ArmorBaseModel implements ModelBuilder.ModelLayer {
    private final String texturePath;
    private final List<ModelPart> parts;
    public ModelPart headPart;
    public ModelPart bodyPart;
    private static String[] texturePaths;

    static {
        PumpkinArmor.initTexturePaths();
    }

    public PumpkinArmor() {
        ModelBuilder model = new ModelBuilder(texturePaths[0], 512, 256);
        this.parts = model.buildParts(this, this);
        this.texturePath = model.getTexture();
        ModelSettings.loaded = true;
    }

    @Override
    public String getTexturePath() {
        return this.texturePath;
    }

    // Assigns each loaded part to its slot by the part id.
    @Override
    public boolean applyUpdate(EntityRenderContext ctx, ModelPart part) {
        // Every id returns true; an id outside this list is accepted but stored in no slot.
        if (ctx.entity.id == 11) {
            this.bodyPart = part;
        } else if (ctx.entity.id == 12) {
            this.headPart = part;
        } else if (ctx.entity.id == 10) {
            this.leftPart = part;
        } else if (ctx.entity.id == 69) {
            this.rightPart = part;
        } else if (ctx.entity.id == 33) {
            this.topPart = part;
        } else if (ctx.entity.id == 22) {
            this.bottomPart = part;
        } else if (ctx.entity.id == 125) {
            this.leftArmPart = part;
        } else if (ctx.entity.id == 126) {
            this.rightArmPart = part;
        } else if (ctx.entity.id == 127) {
            this.leftLegPart = part;
        } else if (ctx.entity.id == 128) {
            this.rightLegPart = part;
        } else if (ctx.entity.id == 129) {
            this.hatPart = part;
        } else if (ctx.entity.id == 130) {
            this.coatPart = part;
        } else if (ctx.entity.id == 135) {
            this.capePart = part;
        } else if (ctx.entity.id == 136) {
            this.cloakPart = part;
        }
        return true;
    }

    /**
     * No blend state is set here, unlike the miner model, so the parts draw with whatever GL state
     * is active and the previewer flag is ignored.
     */
    @Override
    public void setSwing(float brightness, boolean previewer) {
        for (ModelPart part : this.parts) {
            part.render(brightness);
        }
    }

    /**
     * Holds one entry, read only by the constructor.
     */
    private static void initTexturePaths() {
        texturePaths = new String[]{"armor/pumpkin_set_amf"};
    }
}
