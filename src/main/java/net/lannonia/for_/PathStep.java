/*
 * Describes a target that is either a tile, with facing TILE, block coordinates, a side index and
 * a position, or an entity, with facing ENTITY, the entity and its position at construction;
 * step() gives the neighbouring block on the stored side.
 */
package net.lannonia.for_;

import net.brironor.mob.Entity;
import net.brironor.util.Vec3;
import net.lannonia.RenderLayer;

public class PathStep {
    public RenderLayer facing;
    public int posX;
    public int posY;
    public int posZ;

    /** Side index 0-5, used by step() */
    public int direction;

    public Vec3 target;

    public Entity source;

    public PathStep(int x, int y, int z, int dir, Vec3 position) {
        facing = RenderLayer.TILE;
        posX = x;
        posY = y;
        posZ = z;
        direction = dir;
        target = Vec3.create(position.x, position.y, position.z);
    }

    public PathStep(Entity source) {
        this.facing = RenderLayer.ENTITY;
        this.source = source;
        // The entity's coordinates are read once here, so target does not follow the entity's
        // later movement.
        target = Vec3.create(source.posX, source.posY, source.posZ);
    }

    /** Returns the position next to this one on the side given by direction. */
    public Vec3 step() {
        int x = posX;
        int y = posY;
        int z = posZ;

        // An entity step keeps the default 0 for every block field and direction, so step()
        // returns (0, -1, 0); a direction outside 0-5 returns the block itself.
        switch (direction) {
            case 0: y--; break;
            case 1: y++; break;
            case 2: z--; break;
            case 3: z++; break;
            case 4: x--; break;
            case 5: x++; break;
        }

        return Vec3.create(x, y, z);
    }
}
