/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A specter mob.
 */
public class Specter extends MobLiving {

	public Specter(World world) {
		super(world);
	}
}
