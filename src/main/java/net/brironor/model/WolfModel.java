package net.brironor.model;

import net.welrolor.ModelBase2;

/**
 * Wolf: a slim body with a mane, thin legs, a snout and a tail.
 * Parts go into the slots of ModelBase2, which draws them and swings the legs while walking.
 */
public class WolfModel extends ModelBase2 {

    public WolfModel() {
        this(0.0F);
    }

    /** expansion grows every box by that much on each side. */
    public WolfModel(float expansion) {
        super(8, expansion);
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.head = this.part(0, 0, -3.0F, -3.0F, -2.0F, 6, 6, 4, -1.0F, 13.5F, -7.0F, 0.0F);
        this.head2 = this.part(0, 10, -1.5F, 0.0F, -5.0F, 3, 3, 4, -1.0F, 13.5F, -7.0F, 0.0F);
        this.body = this.part(18, 14, -4.0F, -2.0F, -3.0F, 6, 9, 6, 0.0F, 14.0F, 2.0F, 1.5707964F);
        this.rightFrontArm = this.part(21, 0, -4.0F, -3.0F, -3.0F, 8, 6, 7, -1.0F, 14.0F, 2.0F, 1.5707964F);
        this.rightHindLeg = this.part(0, 18, -1.0F, 0.0F, -1.0F, 2, 8, 2, -2.5F, 16.0F, 7.0F, 0.0F);
        this.leftHindLeg = this.part(0, 18, -1.0F, 0.0F, -1.0F, 2, 8, 2, 0.5F, 16.0F, 7.0F, 0.0F);
        this.rightFrontLeg = this.part(0, 18, -1.0F, 0.0F, -1.0F, 2, 8, 2, -2.5F, 16.0F, -4.0F, 0.0F);
        this.leftFrontLeg = this.part(0, 18, -1.0F, 0.0F, -1.0F, 2, 8, 2, 0.5F, 16.0F, -4.0F, 0.0F);
        this.tail = this.part(9, 18, -1.0F, 0.0F, -1.0F, 2, 8, 2, -1.0F, 12.0F, 8.0F, 1.2F);
    }
}
