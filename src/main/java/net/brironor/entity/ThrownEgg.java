package net.brironor.entity;

import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * A thrown egg: it hits and breaks as a snowball does; its own class lets it draw as an egg.
 */
public class ThrownEgg extends Snowball {

	public ThrownEgg(World world) {
		super(world);
	}

	public ThrownEgg(World world, MobLiving thrower) {
		super(world, thrower);
	}
}
