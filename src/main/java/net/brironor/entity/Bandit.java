/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A bandit mob.
 */
public class Bandit extends MobLiving {

	public Bandit(World world) {
		super(world);
	}
}
