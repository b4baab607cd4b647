/*
 * Adds no behaviour of its own to MobLiving; the constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A skeleton archer mob.
 */
public class SkeletonArcher extends MobLiving {

	public SkeletonArcher(World world) {
		super(world);
	}
}
