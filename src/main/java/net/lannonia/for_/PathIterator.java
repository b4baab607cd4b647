/*
 * Walks an array of points one index at a time, turning the current point into a world position
 * offset to suit an entity's width.
 */
package net.lannonia.for_;

import net.brironor.mob.Entity;
import net.brironor.util.Vec3;

public class PathIterator {
    private final Point3D[] paths;
    public final int length;
    private int index;

    public PathIterator(Point3D[] paths) {
        this.paths = paths;
        length = paths.length;
    }

    public void advance() {
        ++index;
    }

    public boolean isFinished() {
        return index >= paths.length;
    }

    public  Point3D getLast() {
        return length > 0 ? paths[length - 1] : null;
    }

    public Vec3 locateFrom(Entity entity) {
        // (int)(width + 1) * 0.5 adds half the truncated width plus one; for example, width 0.6
        // gives 0.5.
        return Vec3.create(paths[index].x + (int)(entity.width + 1.0F) * 0.5D, paths[index].y, paths[index].z + (int)(entity.width + 1.0F) * 0.5D);
    }
}
