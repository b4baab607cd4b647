/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A lich mob.
 */
public class Lich extends MobLiving {

	public Lich(World world) {
		super(world);
	}
}
