package net.brironor.model;

import net.brironor.mob.Entity;
import net.mod.model.ModelPart;
import net.welrolor.ModelBase;

/** A lone head: one 8x8x8 box that turns with the look direction. */
public class HeadModel extends ModelBase {

    public ModelPart head;

    public HeadModel() {
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8);
        this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.head.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.head.rotateAngleY = netHeadYaw / (180.0F / (float) Math.PI);
        this.head.rotateAngleX = headPitch / (180.0F / (float) Math.PI);
    }
}
