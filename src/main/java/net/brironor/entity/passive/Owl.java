/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity.passive;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * An owl mob.
 */
public class Owl extends MobLiving {

	public Owl(World world) {
		super(world);
	}
}
