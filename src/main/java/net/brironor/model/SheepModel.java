package net.brironor.model;

import net.welrolor.ModelBase2;

/**
 * Sheep: a shorn body on four legs and a long head.
 * Parts go into the slots of ModelBase2, which draws them and swings the legs while walking.
 */
public class SheepModel extends ModelBase2 {

    public SheepModel() {
        this(0.0F);
    }

    /** expansion grows every box by that much on each side. */
    public SheepModel(float expansion) {
        super(12, expansion);
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.head = this.part(0, 0, -3.0F, -4.0F, -6.0F, 6, 6, 8, 0.0F, 6.0F, -8.0F, 0.0F);
        this.body = this.part(28, 8, -4.0F, -10.0F, -7.0F, 8, 16, 6, 0.0F, 5.0F, 2.0F, 1.5707964F);
        this.rightHindLeg = this.part(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, -3.0F, 12.0F, 7.0F, 0.0F);
        this.leftHindLeg = this.part(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, 3.0F, 12.0F, 7.0F, 0.0F);
        this.rightFrontLeg = this.part(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, -3.0F, 12.0F, -5.0F, 0.0F);
        this.leftFrontLeg = this.part(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, 3.0F, 12.0F, -5.0F, 0.0F);
    }
}
