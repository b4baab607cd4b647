package net.lannonia;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A chest standing in the world as an entity rather than as a placed block, drawn as the cube of
 * its tile.
 */
public class ChestEntity extends Entity {

    /** Id of the tile the chest is drawn as. */
    public int blockId;
    /** Text shown of the chest, such as who opened it; null for none. */
    public String status;

    public ChestEntity(World world, int blockId) {
        super(world);
        this.blockId = blockId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public World getWorld() {
        return this.worldObj;
    }
}
