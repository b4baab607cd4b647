package net.brironor.entity;

import net.brironor.mob.Entity;
import net.lannolor.feature.World;

/**
 * An orb of experience lying in the world.
 */
public class XpOrb extends Entity {

	public XpOrb(World world) {
		super(world);
	}
}
