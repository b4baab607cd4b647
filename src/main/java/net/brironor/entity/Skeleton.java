/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A skeleton mob.
 */
public class Skeleton extends MobLiving {

	public Skeleton(World world) {
		super(world);
	}
}
