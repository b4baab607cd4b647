/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A kobold mob.
 */
public class Kobold extends MobLiving {

	public Kobold(World world) {
		super(world);
	}
}
