/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity.passive;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A deer mob.
 */
public class Deer extends MobLiving {

	public Deer(World world) {
		super(world);
	}
}
