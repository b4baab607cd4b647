/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity.hostile;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A wendigo mob.
 */
public class Wendigo extends MobLiving {

	public Wendigo(World world) {
		super(world);
	}
}
