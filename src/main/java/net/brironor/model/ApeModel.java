package net.brironor.model;

import net.welrolor.ModelBase2;

/**
 * Ape: a stooped body, long arms reaching the ground and short legs.
 * Parts go into the slots of ModelBase2, which draws them and swings the legs while walking.
 */
public class ApeModel extends ModelBase2 {

    public ApeModel() {
        this(0.0F);
    }

    /** expansion grows every box by that much on each side. */
    public ApeModel(float expansion) {
        super(10, expansion);
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.head = this.part(0, 0, -4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F, 2.0F, -3.0F, 0.0F);
        this.body = this.part(32, 0, -5.0F, 0.0F, -3.0F, 10, 12, 6, 0.0F, 1.0F, 0.0F, 0.4F);
        this.rightFrontArm = this.part(0, 16, -3.0F, -2.0F, -2.0F, 4, 16, 4, -6.0F, 4.0F, -2.0F, 0.0F);
        this.leftFrontArm = this.part(0, 16, -1.0F, -2.0F, -2.0F, 4, 16, 4, 6.0F, 4.0F, -2.0F, 0.0F);
        this.rightHindLeg = this.part(16, 16, -2.0F, 0.0F, -2.0F, 4, 10, 4, -3.0F, 14.0F, 3.0F, 0.0F);
        this.leftHindLeg = this.part(16, 16, -2.0F, 0.0F, -2.0F, 4, 10, 4, 3.0F, 14.0F, 3.0F, 0.0F);
    }
}
