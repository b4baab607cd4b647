/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A salamander mob.
 */
public class Salamander extends MobLiving {

	public Salamander(World world) {
		super(world);
	}
}
