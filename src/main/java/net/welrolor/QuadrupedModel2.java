/*
 * Builds a four-legged body whose part heights follow legHeight. The inherited draw hooks are
 * extended to also draw brim and knot when a subclass fills them.
 */
package net.welrolor;

import net.mod.model.ModelPart;

/**
 * The plain four-legged body: an 8-unit head, a long body turned level and four legs of the
 * given height. Subclasses add brim and knot parts that follow the head and body.
 */
public class QuadrupedModel2 extends ModelBase2 {
    public ModelPart brim;
    public ModelPart knot;

    public QuadrupedModel2(int legHeight, float size) {
        super(legHeight, size);
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, size);
        // Pivots follow legHeight so the feet stay at y 24. With legHeight 6, the head pivot is at
        // 12, the body at 11 and the legs at 18, and their 6-tall boxes end at 24.
        this.head.setRotationPoint(0.0F, (float) (18 - legHeight), -6.0F);
        this.body = new ModelPart(this, 28, 8);
        this.body.addBox(-5.0F, -10.0F, -7.0F, 10, 16, 8, size);
        this.body.setRotationPoint(0.0F, (float) (17 - legHeight), 2.0F);
        this.rightHindLeg = this.makeLeg(-3.0F, 7.0F, legHeight, size);
        this.leftHindLeg = this.makeLeg(3.0F, 7.0F, legHeight, size);
        this.rightFrontLeg = this.makeLeg(-3.0F, -5.0F, legHeight, size);
        this.leftFrontLeg = this.makeLeg(3.0F, -5.0F, legHeight, size);
    }

    private ModelPart makeLeg(float x, float z, int legHeight, float size) {
        ModelPart leg = new ModelPart(this, 0, 16);
        leg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, size);
        leg.setRotationPoint(x, (float) (24 - legHeight), z);
        return leg;
    }

    @Override
    protected void renderHeadParts(float scale) {
        super.renderHeadParts(scale);
        if (this.brim != null) {
            // setRotationAngles does not pose the brim, so it copies the head's angles here, just
            // before it is drawn.
            this.brim.rotateAngleX = this.head.rotateAngleX;
            this.brim.rotateAngleY = this.head.rotateAngleY;
            this.brim.render(scale);
        }
    }

    @Override
    protected void renderBodyParts(float scale) {
        super.renderBodyParts(scale);
        if (this.knot != null) {
            // The knot gets no angles here and keeps whatever it was built with.
            this.knot.render(scale);
        }
    }
}
