package net.brironor.model;

import net.brironor.mob.Entity;
import net.mod.model.ModelPart;
import net.welrolor.ModelBase;

/** A ghost's shroud: a hood and a long robe hanging from the shoulders, drawn over the ghost. */
public class GhostShroudModel extends ModelBase {

    private final ModelPart hood;
    private final ModelPart robe;

    public GhostShroudModel() {
        this(0.0F);
    }

    /** expansion grows every box by that much on each side. */
    public GhostShroudModel(float expansion) {
        this.hood = new ModelPart(this, 0, 0);
        this.hood.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, expansion + 0.5F);
        this.robe = new ModelPart(this, 16, 16);
        this.robe.addBox(-4.0F, 0.0F, -2.0F, 8, 20, 4, expansion + 0.5F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.hood.render(scale);
        this.robe.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.hood.rotateAngleY = netHeadYaw / (180.0F / (float) Math.PI);
        this.hood.rotateAngleX = headPitch / (180.0F / (float) Math.PI);
        // The robe sways slowly with the age of the ghost.
        this.robe.rotateAngleX = (float) Math.sin(ageInTicks * 0.067F) * 0.05F;
    }
}
