/*
 * Builds and animates a spider-like model from boxes: a head, neck, body and eight legs. The
 * constructor sets each box's texture offset, size and pivot. render first calls
 * setRotationAngles, which writes the angles into the shared part fields, then draws every part at
 * scale f5. setRotationAngles assigns each leg's Y and Z angle before adding the gait offsets, so
 * angles from the last frame never pile up.
 */
package net.welrolor;

import net.brironor.mob.Entity;
import net.lannonia.for_.MathHelper;

public class SpiderModel extends ModelBase {
    public ModelRenderer head;
    public ModelRenderer neck;
    public ModelRenderer body;
    public ModelRenderer rightLeg1;
    public ModelRenderer leftLeg1;
    public ModelRenderer rightLeg2;
    public ModelRenderer leftLeg2;
    public ModelRenderer rightLeg3;
    public ModelRenderer leftLeg3;
    public ModelRenderer rightLeg4;
    public ModelRenderer leftLeg4;

    public SpiderModel() {
        float f = 0.0F;
        // Every part pivots at height i (15), so changing it moves the whole model up or down.
        int i = 15;
        this.head = new ModelRenderer(this, 32, 4);
        // With the pivot at z -3 and the box spanning -8 to 0, the head covers z -11 to -3, ahead
        // of the neck (-3 to 3). The body, pivoted at 9 and spanning ±6, covers 3 to 15.
        this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, f);
        this.head.setRotationPoint(0.0F, 0 + i, -3.0F);
        this.neck = new ModelRenderer(this, 0, 0);
        this.neck.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6, f);
        this.neck.setRotationPoint(0.0F, i, 0.0F);
        this.body = new ModelRenderer(this, 0, 12);
        this.body.addBox(-5.0F, -4.0F, -6.0F, 10, 8, 12, f);
        this.body.setRotationPoint(0.0F, 0 + i, 9.0F);
        this.rightLeg1 = new ModelRenderer(this, 18, 0);
        // Right legs span x -15 to 1 from a pivot at x -4, so they reach out to -19. Left legs use
        // -1 to 15 from x 4 and mirror them to 19. The four pairs share the texture at (18, 0) and
        // pivot at z 2, 1, 0 and -1.
        this.rightLeg1.addBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, f);
        this.rightLeg1.setRotationPoint(-4.0F, 0 + i, 2.0F);
        this.leftLeg1 = new ModelRenderer(this, 18, 0);
        this.leftLeg1.addBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, f);
        this.leftLeg1.setRotationPoint(4.0F, 0 + i, 2.0F);
        this.rightLeg2 = new ModelRenderer(this, 18, 0);
        this.rightLeg2.addBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, f);
        this.rightLeg2.setRotationPoint(-4.0F, 0 + i, 1.0F);
        this.leftLeg2 = new ModelRenderer(this, 18, 0);
        this.leftLeg2.addBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, f);
        this.leftLeg2.setRotationPoint(4.0F, 0 + i, 1.0F);
        this.rightLeg3 = new ModelRenderer(this, 18, 0);
        this.rightLeg3.addBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, f);
        this.rightLeg3.setRotationPoint(-4.0F, 0 + i, 0.0F);
        this.leftLeg3 = new ModelRenderer(this, 18, 0);
        this.leftLeg3.addBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, f);
        this.leftLeg3.setRotationPoint(4.0F, 0 + i, 0.0F);
        this.rightLeg4 = new ModelRenderer(this, 18, 0);
        this.rightLeg4.addBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, f);
        this.rightLeg4.setRotationPoint(-4.0F, 0 + i, -1.0F);
        this.leftLeg4 = new ModelRenderer(this, 18, 0);
        this.leftLeg4.addBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, f);
        this.leftLeg4.setRotationPoint(4.0F, 0 + i, -1.0F);
    }

    @Override
	public void render(Entity entity, float strafe, float f1, float f2, float netHeadYaw, float f4, float f5) {
        // The angles are set before drawing because each part's render reads its rotate fields.
        setRotationAngles(strafe, f1, f2, netHeadYaw, f4, f5);
        head.render(f5);
        neck.render(f5);
        body.render(f5);

        rightLeg1.render(f5);
        leftLeg1.render(f5);
        rightLeg2.render(f5);
        leftLeg2.render(f5);
        rightLeg3.render(f5);
        leftLeg3.render(f5);
        rightLeg4.render(f5);
        leftLeg4.render(f5);
    }

    @Override
	public void setRotationAngles(float strafe, float forward, float f2, float netHeadYaw, float f4, float f5) {
        // degrees to radians
        head.rotateAngleY = netHeadYaw / 57.29578F;
        head.rotateAngleX = f4 / 57.29578F;

        // f6 is π/4. Legs 1 and 4 tilt 45°, and the middle pairs tilt 0.74 of that, about 33°.
        // Right legs take the negative angle and left legs the positive one.
        float f6 = 0.7853982F;
        rightLeg1.rotateAngleZ = -f6;
        leftLeg1.rotateAngleZ = f6;
        rightLeg2.rotateAngleZ = -f6 * 0.74F;
        leftLeg2.rotateAngleZ = f6 * 0.74F;
        rightLeg3.rotateAngleZ = -f6 * 0.74F;
        leftLeg3.rotateAngleZ = f6 * 0.74F;
        rightLeg4.rotateAngleZ = -f6;
        leftLeg4.rotateAngleZ = f6;

        float f7 = -0.0F;
        // f8 is π/8, so legs 1 and 4 yaw ±45° and legs 2 and 3 yaw ±22.5°, fanning the pairs
        // forward and back. f7 is zero and shifts nothing.
        float f8 = 0.3926991F;
        rightLeg1.rotateAngleY = f8 * 2.0F + f7;
        leftLeg1.rotateAngleY = -f8 * 2.0F - f7;
        rightLeg2.rotateAngleY = f8 * 1.0F + f7;
        leftLeg2.rotateAngleY = -f8 * 1.0F - f7;
        rightLeg3.rotateAngleY = -f8 * 1.0F + f7;
        leftLeg3.rotateAngleY = f8 * 1.0F - f7;
        rightLeg4.rotateAngleY = -f8 * 2.0F + f7;
        leftLeg4.rotateAngleY = f8 * 2.0F - f7;

        // The swing values are cosines of strafe×1.3324 at phases 0, π, π/2 and 3π/2, with
        // amplitude 0.4, scaled by forward. For strafe 0 and forward 1, f9 = -0.4, f10 = 0.4, and
        // f11 and f12 are about 0. When forward is 0, the legs hold the rest pose.
        float f9 = -(MathHelper.cos(strafe * 0.6662F * 2.0F + 0.0F) * 0.4F) * forward;
        float f10 = -(MathHelper.cos(strafe * 0.6662F * 2.0F + 3.141593F) * 0.4F) * forward;
        float f11 = -(MathHelper.cos(strafe * 0.6662F * 2.0F + 1.570796F) * 0.4F) * forward;
        float f12 = -(MathHelper.cos(strafe * 0.6662F * 2.0F + 4.712389F) * 0.4F) * forward;
        // The lift values use the absolute value of a sine at half the swing frequency, so each
        // lies between 0 and 0.4×forward.
        float f13 = Math.abs(MathHelper.sin(strafe * 0.6662F + 0.0F) * 0.4F) * forward;
        float f14 = Math.abs(MathHelper.sin(strafe * 0.6662F + 3.141593F) * 0.4F) * forward;
        float f15 = Math.abs(MathHelper.sin(strafe * 0.6662F + 1.570796F) * 0.4F) * forward;
        float f16 = Math.abs(MathHelper.sin(strafe * 0.6662F + 4.712389F) * 0.4F) * forward;

        // Each left leg takes the negated swing of its right partner, so every pair moves as
        // mirror images.
        rightLeg1.rotateAngleY += f9;
        leftLeg1.rotateAngleY += -f9;
        rightLeg2.rotateAngleY += f10;
        leftLeg2.rotateAngleY += -f10;
        rightLeg3.rotateAngleY += f11;
        leftLeg3.rotateAngleY += -f11;
        rightLeg4.rotateAngleY += f12;
        leftLeg4.rotateAngleY += -f12;

        // The lift adds to the right legs' Z angle and subtracts from the left legs', shrinking
        // the resting tilt on both sides.
        rightLeg1.rotateAngleZ += f13;
        leftLeg1.rotateAngleZ += -f13;
        rightLeg2.rotateAngleZ += f14;
        leftLeg2.rotateAngleZ += -f14;
        rightLeg3.rotateAngleZ += f15;
        leftLeg3.rotateAngleZ += -f15;
        rightLeg4.rotateAngleZ += f16;
        leftLeg4.rotateAngleZ += -f16;
    }
}
