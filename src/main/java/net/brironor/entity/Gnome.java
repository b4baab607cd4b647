/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A gnome mob.
 */
public class Gnome extends MobLiving {

	public Gnome(World world) {
		super(world);
	}
}
