/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A shade mob.
 */
public class Shade extends MobLiving {

	public Shade(World world) {
		super(world);
	}
}
