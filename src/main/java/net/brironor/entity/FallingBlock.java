package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A block falling under gravity until it lands.
 */
public class FallingBlock extends Entity {

	public FallingBlock(World world) {
		super(world);
	}
}
