package net.raltenex;

import net.brironor.mob.Entity;
import net.cyvevan.scale.ItemModel;
import net.lannolor.feature.World;

/**
 * Something a player rides on (a sled, a cart). soundName is the sound it makes while moving.
 */
public abstract class Vehicle extends Entity {
    /** The sound the vehicle makes while it moves. */
    protected String soundName;

    public Vehicle(World world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(1.0F, 0.6F);
    }

    public Vehicle(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    /** The model the vehicle is drawn with. */
    public ItemModel getAmbientSound() {
        return null;
    }
}
