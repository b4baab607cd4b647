package net.garrobex.mob;

import java.util.ArrayList;
import java.util.List;

import net.brironor.mob.Entity;
import net.garrobex.graphics.PathPoint;
import net.lannolor.feature.World;

/**
 * A route marker in the world: either a stored route of points, or a line from the marker to a
 * target block in a given dimension. Its markers are coloured by the colour table.
 */
public class Waypoint extends Entity {
    public boolean visible = true;
    private final List<PathPoint> route = new ArrayList<PathPoint>();
    private boolean hasTarget;
    private int targetDimension;
    private byte[] colors = new byte[]{0};

    public Waypoint(World world) {
        super(world);
    }

    public void setRoute(List<PathPoint> points) {
        this.route.clear();
        this.route.addAll(points);
    }

    public void setTarget(boolean hasTarget, int dimension) {
        this.hasTarget = hasTarget;
        this.targetDimension = dimension;
    }

    public boolean hasTarget() {
        return this.hasTarget;
    }

    public int getTargetDimension() {
        return this.targetDimension;
    }

    /** Colour index of each marker, by point index modulo the table size. */
    public byte[] getColors() {
        return this.colors;
    }

    public void setColors(byte[] colors) {
        this.colors = colors;
    }

    /**
     * The spacing between path points: one block near the viewer, growing with distance, so far
     * paths are drawn with fewer points.
     */
    public float getDistanceScale(Entity viewer) {
        return Math.max(1.0F, viewer.getDistanceToEntity(this) / 16.0F);
    }

    /**
     * With face -1, the stored route. Otherwise a straight line of points from this marker to
     * the block (x, y, z), one every step blocks, both ends included.
     */
    public List<PathPoint> findPath(int x, int y, int z, int face, float step) {
        if (face == -1) {
            return new ArrayList<PathPoint>(this.route);
        }
        List<PathPoint> path = new ArrayList<PathPoint>();
        double dx = x + 0.5D - this.posX;
        double dy = y + 0.5D - this.posY;
        double dz = z + 0.5D - this.posZ;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        int count = Math.max(1, (int) (length / Math.max(step, 0.1F)));
        for (int i = 0; i <= count; ++i) {
            double t = (double) i / count;
            path.add(new PathPoint(this.posX + dx * t, this.posY + dy * t, this.posZ + dz * t));
        }
        return path;
    }
}
