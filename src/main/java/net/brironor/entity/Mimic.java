/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A mimic mob.
 */
public class Mimic extends MobLiving {

	public Mimic(World world) {
		super(world);
	}
}
