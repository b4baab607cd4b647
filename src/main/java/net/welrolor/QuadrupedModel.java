/*
 * Builds a four-legged box model on a 64 by 32 texture, adding a nose, a tail and two long side
 * pieces to the body, head and legs held in superclass fields. setRotationAngles lets the
 * superclass pose the parts first, then levels the body and copies the head's angles onto the
 * nose. render draws the superclass parts first and then the four added ones.
 */
package net.welrolor;

import net.brironor.mob.Entity;

public class QuadrupedModel extends ModelBase2
{

    public QuadrupedModel()
    {
        super(8, 0.0F);
        textureWidth = 64;
        textureHeight = 32;
        body = new ModelRenderer(this, 0, 0);
        body.setTextureSize(64, 32);
        body.addBox(-5F, -2.5F, -3F, 10, 5, 6);
        body.setRotationPoint(0.0F, 18F, 0.0F);
        head = new ModelRenderer(this, 0, 11);
        head.setTextureSize(64, 32);
        head.addBox(-2F, -1F, -2F, 4, 2, 4);
        head.setRotationPoint(0.0F, 11F, 0.0F);
        nose = new ModelRenderer(this, 0, 17);
        nose.setTextureSize(64, 32);
        nose.addBox(-0.5F, -0.5F, -2.5F, 1, 1, 1);
        // The nose shares the head's pivot (0, 11, 0), so copying the head's angles keeps the nose
        // attached as the head turns.
        nose.setRotationPoint(0.0F, 11F, 0.0F);
        tail = new ModelRenderer(this, 8, 25);
        tail.setTextureSize(64, 32);
        tail.addBox(-0.5F, -3F, -0.5F, 1, 6, 1);
        tail.setRotationPoint(0.0F, 14F, 0.0F);
        // All four legs share one 2 by 6 by 2 box and one texture spot, and differ only in pivot x
        // of 3 or -3 and z of 6 or -6.
        backLeftLeg = new ModelRenderer(this, 0, 24);
        backLeftLeg.setTextureSize(64, 32);
        backLeftLeg.addBox(-1F, -1F, -1F, 2, 6, 2);
        backLeftLeg.setRotationPoint(-3F, 19F, -6F);
        frontLeftLeg = new ModelRenderer(this, 0, 24);
        frontLeftLeg.setTextureSize(64, 32);
        frontLeftLeg.addBox(-1F, -1F, -1F, 2, 6, 2);
        frontLeftLeg.setRotationPoint(3F, 19F, -6F);
        frontRightLeg = new ModelRenderer(this, 0, 24);
        frontRightLeg.setTextureSize(64, 32);
        frontRightLeg.addBox(-1F, -1F, -1F, 2, 6, 2);
        frontRightLeg.setRotationPoint(3F, 19F, 6F);
        backRightLeg = new ModelRenderer(this, 0, 24);
        backRightLeg.setTextureSize(64, 32);
        backRightLeg.addBox(-1F, -1F, -1F, 2, 6, 2);
        backRightLeg.setRotationPoint(-3F, 19F, 6F);
        rightArm = new ModelRenderer(this, 6, 11);
        rightArm.setTextureSize(64, 32);
        // Each long piece runs 10 units along z, from -5 to 5 around its pivot.
        rightArm.addBox(-1F, -1F, -5F, 2, 2, 10);
        rightArm.setRotationPoint(-3F, 19F, 0.0F);
        leftArm = new ModelRenderer(this, 6, 11);
        leftArm.setTextureSize(64, 32);
        leftArm.addBox(-1F, -1F, -5F, 2, 2, 10);
        leftArm.setRotationPoint(3F, 19F, 0.0F);
    }

    @Override
    public void render(Entity entity1, float f, float f1, float f2, float f3, float f4, float f5)
    {
        super.render(entity1, f, f1, f2, f3, f4, f5);
        nose.render(f5);
        tail.render(f5);
        rightArm.render(f5);
        leftArm.render(f5);
    }

    @Override
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5)
    {
        super.setRotationAngles(f, f1, f2, f3, f4, f5);
        // This runs after the superclass pass, so any body pitch set there is cleared.
        body.rotateAngleX = 0.0F;
        // the nose follows the head's rotation
        nose.rotateAngleX = head.rotateAngleX;
        nose.rotateAngleY = head.rotateAngleY;
        nose.rotateAngleZ = head.rotateAngleZ;
    }

    ModelRenderer nose;
    ModelRenderer tail;
    ModelRenderer rightArm;
    ModelRenderer leftArm;
}
