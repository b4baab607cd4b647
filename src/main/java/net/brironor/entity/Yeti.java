/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A yeti mob.
 */
public class Yeti extends MobLiving {

	public Yeti(World world) {
		super(world);
	}
}
