/*
 * A MobLiving subclass with no behaviour of its own.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A centaur mob.
 */
public class Centaur extends MobLiving {

	public Centaur(World world) {
		super(world);
	}
}
