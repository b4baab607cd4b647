package net.brironor.model;

import net.welrolor.ModelBase2;

/**
 * Horse: a long body on tall legs, a raised neck and head, and a tail.
 * Parts go into the slots of ModelBase2, which draws them and swings the legs while walking.
 */
public class HorseModel extends ModelBase2 {

    public HorseModel() {
        this(0.0F);
    }

    /** expansion grows every box by that much on each side. */
    public HorseModel(float expansion) {
        super(14, expansion);
        this.textureWidth = 128;
        this.textureHeight = 128;
        this.head = this.part(0, 0, -2.5F, -10.0F, -7.0F, 5, 5, 10, 0.0F, 4.0F, -10.0F, 0.5F);
        this.head2 = this.part(0, 15, -2.0F, -8.0F, -2.0F, 4, 10, 6, 0.0F, 4.0F, -10.0F, 0.5F);
        this.body = this.part(0, 34, -5.0F, -8.0F, -19.0F, 10, 10, 24, 0.0F, 11.0F, 9.0F, 0.0F);
        this.rightHindLeg = this.part(78, 29, -2.5F, -2.0F, -2.5F, 4, 16, 5, -4.0F, 9.0F, 11.0F, 0.0F);
        this.leftHindLeg = this.part(78, 29, -1.5F, -2.0F, -2.5F, 4, 16, 5, 4.0F, 9.0F, 11.0F, 0.0F);
        this.rightFrontLeg = this.part(44, 29, -1.9F, -1.0F, -2.1F, 3, 16, 4, -4.0F, 9.0F, -8.0F, 0.0F);
        this.leftFrontLeg = this.part(44, 29, -1.1F, -1.0F, -2.1F, 3, 16, 4, 4.0F, 9.0F, -8.0F, 0.0F);
        this.tail = this.part(24, 3, -1.0F, -1.0F, 0.0F, 2, 2, 3, 0.0F, 3.0F, 14.0F, -1.1F);
    }
}
