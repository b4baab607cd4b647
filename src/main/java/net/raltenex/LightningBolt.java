package net.raltenex;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A lightning strike. It lasts a few ticks; seed fixes the zigzag of the bolt so every frame of
 * one strike draws the same shape.
 */
public class LightningBolt extends Entity {
    /** Seed of the bolt's shape. */
    public long seed;
    /** Ticks the flash still lasts. */
    private int lifetime = 2;

    public LightningBolt(World world, double x, double y, double z) {
        super(world);
        this.setLocationAndAngles(x, y, z, 0.0F, 0.0F);
        this.seed = this.rand.nextLong();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (--this.lifetime < 0) {
            this.setDead();
        }
    }
}
