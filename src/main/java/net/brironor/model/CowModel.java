package net.brironor.model;

import net.welrolor.ModelBase2;

/**
 * Cow: a heavy body on four legs, a broad head with two horns.
 * Parts go into the slots of ModelBase2, which draws them and swings the legs while walking.
 */
public class CowModel extends ModelBase2 {

    public CowModel() {
        this(0.0F);
    }

    /** expansion grows every box by that much on each side. */
    public CowModel(float expansion) {
        super(12, expansion);
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.head = this.part(0, 0, -4.0F, -4.0F, -6.0F, 8, 8, 6, 0.0F, 4.0F, -8.0F, 0.0F);
        this.head2 = this.part(22, 0, -5.0F, -5.0F, -4.0F, 10, 2, 1, 0.0F, 4.0F, -8.0F, 0.0F);
        this.body = this.part(18, 4, -6.0F, -10.0F, -7.0F, 12, 18, 10, 0.0F, 5.0F, 2.0F, 1.5707964F);
        this.rightHindLeg = this.part(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, -4.0F, 12.0F, 7.0F, 0.0F);
        this.leftHindLeg = this.part(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, 4.0F, 12.0F, 7.0F, 0.0F);
        this.rightFrontLeg = this.part(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, -4.0F, 12.0F, -6.0F, 0.0F);
        this.leftFrontLeg = this.part(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, 4.0F, 12.0F, -6.0F, 0.0F);
    }
}
