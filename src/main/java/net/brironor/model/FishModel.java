package net.brironor.model;

import net.welrolor.ModelBase2;

/**
 * Fish: a narrow body with a tail fin and a fin on the back.
 * Parts go into the slots of ModelBase2, which draws them and swings the legs while walking.
 */
public class FishModel extends ModelBase2 {

    public FishModel() {
        this(0.0F);
    }

    /** expansion grows every box by that much on each side. */
    public FishModel(float expansion) {
        super(0, expansion);
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.body = this.part(0, 0, -1.5F, -3.0F, -6.0F, 3, 6, 12, 0.0F, 20.0F, 0.0F, 0.0F);
        this.head = this.part(22, 0, -1.0F, -2.0F, -9.0F, 2, 4, 3, 0.0F, 20.0F, 0.0F, 0.0F);
        this.tail = this.part(22, 8, 0.0F, -3.0F, 0.0F, 0, 6, 5, 0.0F, 20.0F, 6.0F, 0.0F);
        this.head2 = this.part(10, 18, 0.0F, -6.0F, -3.0F, 0, 3, 6, 0.0F, 20.0F, 0.0F, 0.0F);
    }
}
