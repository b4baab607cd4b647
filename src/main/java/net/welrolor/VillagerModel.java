/*
 * Builds the villager's parts once with an optional size expansion. Each frame, render aims the
 * head and swings the legs, then draws every part. The folded arms keep a fixed tilt that
 * setRotationAngles never changes.
 */
package net.welrolor;

import net.brironor.mob.Entity;

/**
 * The villager: a tall head with a nose, a robed body, folded arms and two legs.
 */
public class VillagerModel extends ModelBase {
    public ModelRenderer head;
    public ModelRenderer body;
    public ModelRenderer arms;
    public ModelRenderer rightLeg;
    public ModelRenderer leftLeg;

    public VillagerModel() {
        this(0.0F);
    }

    /**
     * expansion grows every box outward by that much on each side, leaving its texture mapping
     * unchanged.
     */
    public VillagerModel(float expansion) {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, expansion);
        // The nose reaches from z -6 to -4, so it sticks out in front of the head's front face at
        // z -4.
        this.head.setTextureOffset(24, 0).addBox(-1.0F, -3.0F, -6.0F, 2, 4, 2, expansion);
        this.body = new ModelRenderer(this, 16, 20);
        this.body.addBox(-4.0F, 0.0F, -3.0F, 8, 12, 6, expansion);
        // The robe shares the body's origin but is 18 tall and 0.5 wider all round, so it covers
        // the body and hangs past it.
        this.body.setTextureOffset(0, 38).addBox(-4.0F, 0.0F, -3.0F, 8, 18, 6, expansion + 0.5F);
        this.arms = new ModelRenderer(this, 44, 22);
        this.arms.addBox(-8.0F, -2.0F, -2.0F, 4, 8, 4, expansion);
        this.arms.addBox(4.0F, -2.0F, -2.0F, 4, 8, 4, expansion);
        this.arms.setTextureOffset(40, 38).addBox(-4.0F, 2.0F, -2.0F, 8, 4, 4, expansion);
        // All three arm boxes share this pivot, so the -0.75 radian tilt turns them forward
        // together as one folded pose.
        this.arms.setRotationPoint(0.0F, 3.0F, -1.0F);
        this.arms.rotateAngleX = -0.75F;
        this.rightLeg = new ModelRenderer(this, 0, 22);
        this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, expansion);
        this.rightLeg.setRotationPoint(-2.0F, 12.0F, 0.0F);
        this.leftLeg = new ModelRenderer(this, 0, 22);
        // The left leg reuses the right leg's texture area, mirrored.
        this.leftLeg.mirror = true;
        this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, expansion);
        this.leftLeg.setRotationPoint(2.0F, 12.0F, 0.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Angles must be set before drawing, since each part renders with its current rotation.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.head.render(scale);
        this.body.render(scale);
        this.arms.render(scale);
        this.rightLeg.render(scale);
        this.leftLeg.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Dividing by 57.29578 turns the degrees passed in into radians.
        this.head.rotateAngleY = netHeadYaw / 57.29578F;
        this.head.rotateAngleX = headPitch / 57.29578F;
        this.rightLeg.rotateAngleX = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        // Adding π puts the left leg half a cycle behind the right. With limbSwing 0 and
        // limbSwingAmount 1, the right leg is at 0.7 and the left at -0.7.
        this.leftLeg.rotateAngleX = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * 1.4F * limbSwingAmount * 0.5F;
    }
}
