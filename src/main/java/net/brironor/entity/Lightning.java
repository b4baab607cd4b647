package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * A lightning bolt, shown for a moment where it strikes.
 */
public class Lightning extends Entity {

	public Lightning(World world) {
		super(world);
	}
}
