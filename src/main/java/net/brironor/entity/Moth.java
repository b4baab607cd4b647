/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A moth mob.
 */
public class Moth extends MobLiving {

	public Moth(World world) {
		super(world);
	}
}
