package net.brironor.model;

import net.welrolor.ModelBase2;

/**
 * Rabbit: a small crouched body, long ears, big hind legs and short front legs.
 * Parts go into the slots of ModelBase2, which draws them and swings the legs while walking.
 */
public class RabbitModel extends ModelBase2 {

    public RabbitModel() {
        this(0.0F);
    }

    /** expansion grows every box by that much on each side. */
    public RabbitModel(float expansion) {
        super(4, expansion);
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.head = this.part(32, 0, -2.5F, -4.0F, -5.0F, 5, 4, 5, 0.0F, 16.0F, -1.0F, 0.0F);
        this.head2 = this.part(52, 0, -2.5F, -9.0F, -1.0F, 5, 5, 1, 0.0F, 16.0F, -1.0F, 0.0F);
        this.body = this.part(0, 0, -3.0F, -2.0F, -10.0F, 6, 5, 10, 0.0F, 19.0F, 8.0F, -0.35F);
        this.rightHindLeg = this.part(26, 24, -1.0F, 5.5F, -3.7F, 2, 1, 7, -3.0F, 17.5F, 3.7F, 0.0F);
        this.leftHindLeg = this.part(8, 24, -1.0F, 5.5F, -3.7F, 2, 1, 7, 3.0F, 17.5F, 3.7F, 0.0F);
        this.rightFrontLeg = this.part(0, 15, -1.0F, 0.0F, -1.0F, 2, 7, 2, -3.0F, 17.0F, -1.0F, -0.19F);
        this.leftFrontLeg = this.part(8, 15, -1.0F, 0.0F, -1.0F, 2, 7, 2, 3.0F, 17.0F, -1.0F, -0.19F);
        this.tail = this.part(52, 6, -1.5F, -1.5F, 0.0F, 3, 3, 2, 0.0F, 20.0F, 7.0F, -0.35F);
    }
}
