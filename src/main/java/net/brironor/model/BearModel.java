package net.brironor.model;

import net.welrolor.ModelBase2;

/**
 * Bear: a big body on short thick legs and a round head with a snout.
 * Parts go into the slots of ModelBase2, which draws them and swings the legs while walking.
 */
public class BearModel extends ModelBase2 {

    public BearModel() {
        this(0.0F);
    }

    /** expansion grows every box by that much on each side. */
    public BearModel(float expansion) {
        super(10, expansion);
        this.textureWidth = 128;
        this.textureHeight = 64;
        this.head = this.part(0, 0, -3.5F, -3.0F, -3.0F, 7, 7, 7, 0.0F, 10.0F, -16.0F, 0.0F);
        this.head2 = this.part(0, 44, -2.5F, 1.0F, -6.0F, 5, 3, 3, 0.0F, 10.0F, -16.0F, 0.0F);
        this.body = this.part(0, 19, -7.0F, -7.0F, -12.0F, 14, 14, 11, 0.0F, 9.0F, 0.0F, 0.0F);
        this.rightHindLeg = this.part(50, 22, -2.0F, 0.0F, -2.0F, 4, 10, 8, -4.5F, 14.0F, 6.0F, 0.0F);
        this.leftHindLeg = this.part(50, 22, -2.0F, 0.0F, -2.0F, 4, 10, 8, 4.5F, 14.0F, 6.0F, 0.0F);
        this.rightFrontLeg = this.part(50, 40, -2.0F, 0.0F, -2.0F, 4, 10, 6, -3.5F, 14.0F, -8.0F, 0.0F);
        this.leftFrontLeg = this.part(50, 40, -2.0F, 0.0F, -2.0F, 4, 10, 6, 3.5F, 14.0F, -8.0F, 0.0F);
    }
}
