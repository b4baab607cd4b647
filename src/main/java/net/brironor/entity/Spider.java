/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A spider mob.
 */
public class Spider extends MobLiving {

	public Spider(World world) {
		super(world);
	}
}
