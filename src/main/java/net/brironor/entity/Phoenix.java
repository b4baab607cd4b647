/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A phoenix mob.
 */
public class Phoenix extends MobLiving {

	public Phoenix(World world) {
		super(world);
	}
}
