/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * An orc mob.
 */
public class Orc extends MobLiving {

	public Orc(World world) {
		super(world);
	}
}
