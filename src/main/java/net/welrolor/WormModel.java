/*
 * Stacks eight thin box segments around a small head and sways them sideways by the entity's
 * interpolated wiggle value. setLivingAnimations sets each segment's x pivot, and render then
 * draws the head followed by the segments.
 */
package net.welrolor;

import net.brironor.mob.Entity;
import net.raltenex.LivingState;

public class WormModel extends ModelBase
{

    public WormModel()
    {
        bodySegments = new ModelRenderer[8];
        for(int i = 0; i < bodySegments.length; i++)
        {
            int j = 0;
            int k = i;
            // Segments 2 and 3 take texture offsets (24, 10) and (24, 19), and the rest use (0,
            // i).
            if(i == 2)
            {
                j = 24;
                k = 10;
            } else
            if(i == 3)
            {
                j = 24;
                k = 19;
            }
            bodySegments[i] = new ModelRenderer(this, j, k);
            // Each 8 by 1 by 8 slab sits one unit below the one before, so together they fill
            // heights 16 to 23.
            bodySegments[i].addBox(-4F, 16 + i, -4F, 8, 1, 8);
        }

        head = new ModelRenderer(this, 0, 16);
        head.addBox(-2F, 18F, -2F, 4, 4, 4);
    }

    public int getModelType()
    {
        return 5;
    }

    @Override
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5)
    {
    }

    @Override
    public void setLivingAnimations(Entity entityliving, float f, float f1, float f2)
    {
        LivingState entitywormfriendbase = (LivingState)entityliving;
        // wiggle interpolated by the partial tick
        float f3 = entitywormfriendbase.prevWiggle + (entitywormfriendbase.wiggle - entitywormfriendbase.prevWiggle) * f2;
        if(f3 < 0.0F)
        {
            f3 = 0.0F;
        }
        for(int i = 0; i < bodySegments.length; i++)
        {
            // With f3 clamped at zero or above, the offset grows linearly away from segment 4: for
            // f3 = 1, segment 0 moves to -6.8, segment 4 stays at 0 and segment 7 moves to 5.1.
            bodySegments[i].rotationPointX = -(4 - i) * f3 * 1.7F;
        }

    }

    @Override
    public void render(Entity entity1, float f, float f1, float f2, float f3, float f4, float f5)
    {
        setRotationAngles(f, f1, f2, f3, f4, f5);
        head.render(f5);
        for(int i = 0; i < bodySegments.length; i++)
        {
            bodySegments[i].render(f5);
        }

    }

    ModelRenderer bodySegments[];
    ModelRenderer head;
}
