/*
 * Pig model variant whose constructor replaces the base head, body and four legs with inflated
 * boxes. setLivingAnimations reads the pig's head and tail offsets and stores the tail value in a
 * field, which setRotationAngles then applies, so setLivingAnimations must run first each frame.
 */
package net.welrolor;

import net.brironor.mob.Entity;
import net.lannonia.mob.EntityPig;

public class ModelPig2 extends ModelBase2 {

    private float tailAngle;

    public ModelPig2()
    {
        super(12, 0.0F);
        head = new ModelRenderer(this, 0, 0);
        head.addBox(-3F, -4F, -4F, 6, 6, 6, 0.6F);
        head.setRotationPoint(0F, 6F, -8F);

        // body
        body = new ModelRenderer(this, 28, 8);
        body.addBox(-4F, -10F, -7F, 8, 16, 6, 1.75F);
        body.setRotationPoint(0.0F, 5F, 2.0F);

        //feet
        float f3 = 0.5F;
        rightFrontLeg3 = new ModelRenderer(this, 0, 16);
        rightFrontLeg3.addBox(-2F, 0F, -2F, 4, 6, 4, f3);
        rightFrontLeg3.setRotationPoint(-3F, 12F, 7F);
        leftFrontLeg3 = new ModelRenderer(this, 0, 16);
        leftFrontLeg3.addBox(-2F, 0F, -2F, 4, 6, 4, f3);
        leftFrontLeg3.setRotationPoint(3F, 12F, 7F);
        leftBackLeg = new ModelRenderer(this, 0, 16);
        leftBackLeg.addBox(-2F, 0F, -2F, 4, 6, 4, f3);
        leftBackLeg.setRotationPoint(-3F, 12F, -5F);
        rightBackLeg = new ModelRenderer(this, 0, 16);
        rightBackLeg.addBox(-2F, 0F, -2F, 4, 6, 4, f3);
        rightBackLeg.setRotationPoint(3F, 12F, -5F);
    }

    @Override
    public void setLivingAnimations(Entity entityliving, float f, float f1, float f2)
    {
        super.setLivingAnimations(entityliving, f, f1, f2);
        // The cast throws ClassCastException for any entity that is not an EntityPig. The head
        // pivot drops 9 units per unit of offset, e.g. 1.0 gives Y = 15.
        head.rotationPointY = 6F + ((EntityPig)entityliving).getHeadOffset(f2) * 9F;
        tailAngle = ((EntityPig)entityliving).getTailOffset(f2);
    }

    @Override
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5)
    {
        super.setRotationAngles(f, f1, f2, f3, f4, f5);
        // Stored tail offset becomes head pitch, overriding whatever the superclass call just set.
        head.rotateAngleX = tailAngle;
    }
}
