package net.brironor.model;

import net.welrolor.ModelBase2;

/**
 * Horse saddle: a seat and two stirrups on the horse's back.
 * Parts go into the slots of ModelBase2, which draws them and swings the legs while walking.
 */
public class HorseSaddleModel extends ModelBase2 {

    public HorseSaddleModel() {
        this(0.0F);
    }

    /** expansion grows every box by that much on each side. */
    public HorseSaddleModel(float expansion) {
        super(14, expansion);
        this.textureWidth = 128;
        this.textureHeight = 128;
        this.body = this.part(80, 0, -5.0F, 0.0F, -3.0F, 10, 1, 8, 0.0F, 2.0F, 2.0F, 0.0F);
        this.rightHindLeg = this.part(70, 0, -0.5F, 6.0F, -1.0F, 1, 2, 2, -5.0F, 3.0F, 2.0F, 0.0F);
        this.leftHindLeg = this.part(74, 0, -0.5F, 6.0F, -1.0F, 1, 2, 2, 5.0F, 3.0F, 2.0F, 0.0F);
    }
}
