package net.brironor.model;

import net.brironor.mob.Entity;
import net.mod.model.ModelPart;
import net.welrolor.ModelBase;

/** A crate: one full-block box standing on the ground. */
public class CrateModel extends ModelBase {

    private final ModelPart box;

    /** expansion grows the box by that much on each side. */
    public CrateModel(float expansion) {
        this.box = new ModelPart(this, 0, 0);
        this.box.setTextureSize(64, 32);
        this.box.addBox(-8.0F, 8.0F, -8.0F, 16, 16, 16, expansion);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.box.render(scale);
    }
}
