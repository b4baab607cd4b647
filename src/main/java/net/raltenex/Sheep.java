/*
 * A sheep mob sized 0.9 by 1.3 that breeds only with another sheep.
 */
package net.raltenex;

import net.lannolor.feature.World;

/**
 * A sheep that grows wool.
 */
public class Sheep extends AnimalBase {

    public Sheep(World world) {
        super(world);
        this.setSize(0.9F, 1.3F);
    }

    @Override
    protected AnimalBase createOffspring(AnimalBase partner) {
        // Any partner that is not a Sheep yields null.
        return partner instanceof Sheep ? new Sheep(this.worldObj) : null;
    }
}
