/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A minotaur mob.
 */
public class Minotaur extends MobLiving {

	public Minotaur(World world) {
		super(world);
	}
}
