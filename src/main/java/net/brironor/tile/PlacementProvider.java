/*
 * A tile that tells its renderer how it is placed: brightness per face, rotation, texture.
 */
package net.brironor.tile;

import net.brironor.render.models.scale.PlacementState;

public interface PlacementProvider {
   PlacementState getPlacementState(double x, double y, double z);
}
