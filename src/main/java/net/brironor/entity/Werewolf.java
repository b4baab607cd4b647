/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A werewolf mob.
 */
public class Werewolf extends MobLiving {

	public Werewolf(World world) {
		super(world);
	}
}
