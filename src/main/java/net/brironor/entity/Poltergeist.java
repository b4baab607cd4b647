/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A poltergeist mob.
 */
public class Poltergeist extends MobLiving {

	public Poltergeist(World world) {
		super(world);
	}
}
