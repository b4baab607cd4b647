package net.brironor.model;

import net.welrolor.ModelBase2;

/**
 * Beetle: a flat shell over six short legs and a horned head.
 * Parts go into the slots of ModelBase2, which draws them and swings the legs while walking.
 */
public class BeetleModel extends ModelBase2 {

    public BeetleModel() {
        this(0.0F);
    }

    /** expansion grows every box by that much on each side. */
    public BeetleModel(float expansion) {
        super(4, expansion);
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.head = this.part(0, 0, -3.0F, -2.0F, -4.0F, 6, 4, 4, 0.0F, 19.0F, -6.0F, 0.0F);
        this.head2 = this.part(20, 0, -0.5F, -5.0F, -5.0F, 1, 4, 1, 0.0F, 19.0F, -6.0F, 0.0F);
        this.body = this.part(0, 10, -5.0F, -3.0F, -8.0F, 10, 5, 14, 0.0F, 19.0F, 2.0F, 0.0F);
        this.rightFrontLeg = this.part(40, 0, -5.0F, -1.0F, -1.0F, 6, 2, 2, -5.0F, 21.0F, -4.0F, 0.0F);
        this.leftFrontLeg = this.part(40, 0, -1.0F, -1.0F, -1.0F, 6, 2, 2, 5.0F, 21.0F, -4.0F, 0.0F);
        this.rightFrontLeg3 = this.part(40, 0, -5.0F, -1.0F, -1.0F, 6, 2, 2, -5.0F, 21.0F, 1.0F, 0.0F);
        this.leftFrontLeg3 = this.part(40, 0, -1.0F, -1.0F, -1.0F, 6, 2, 2, 5.0F, 21.0F, 1.0F, 0.0F);
        this.rightHindLeg = this.part(40, 0, -5.0F, -1.0F, -1.0F, 6, 2, 2, -5.0F, 21.0F, 6.0F, 0.0F);
        this.leftHindLeg = this.part(40, 0, -1.0F, -1.0F, -1.0F, 6, 2, 2, 5.0F, 21.0F, 6.0F, 0.0F);
    }
}
