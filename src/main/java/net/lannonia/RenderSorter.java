/*
 * Orders chunk renderers for an update queue: those inside the view frustum before those outside,
 * then by squared distance to the viewer.
 */
package net.lannonia;

import java.util.Comparator;

import net.brironor.mob.Entity;
import net.lannolor.column.render.ChunkRenderer;

/**
 * Orders chunk renderers for updating: visible ones first, then nearer ones first.
 */
public class RenderSorter implements Comparator<ChunkRenderer> {
    private final Entity viewer;

    public RenderSorter(Entity viewer) {
        this.viewer = viewer;
    }

    @Override
    public int compare(ChunkRenderer a, ChunkRenderer b) {
        // A visible renderer always goes first: a visible one 100 blocks away sorts ahead of a
        // hidden one 2 blocks away.
        boolean visibleA = a.isInFrustum;
        boolean visibleB = b.isInFrustum;
        if (visibleA != visibleB) {
            return visibleA ? -1 : 1;
        }
        double distanceA = a.distanceToEntitySquared(this.viewer);
        double distanceB = b.distanceToEntitySquared(this.viewer);
        // Squared distances keep the same order as true distances without a square root; equal
        // distances return 0.
        return distanceA < distanceB ? -1 : (distanceA > distanceB ? 1 : 0);
    }
}
