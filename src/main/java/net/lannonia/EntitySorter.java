package net.lannonia;

import java.util.Comparator;

import net.brironor.mob.Entity;
import net.lannolor.column.render.ChunkRenderer;

/**
 * Orders chunk renderers nearest first, by the squared distance of their centres from the viewer.
 */
public class EntitySorter implements Comparator<ChunkRenderer> {
    private final Entity viewer;

    public EntitySorter(Entity viewer) {
        this.viewer = viewer;
    }

    @Override
    public int compare(ChunkRenderer a, ChunkRenderer b) {
        double distanceA = a.distanceToEntitySquared(this.viewer);
        double distanceB = b.distanceToEntitySquared(this.viewer);
        return distanceA < distanceB ? -1 : (distanceA > distanceB ? 1 : 0);
    }
}
