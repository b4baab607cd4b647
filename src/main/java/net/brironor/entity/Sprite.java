/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A sprite mob.
 */
public class Sprite extends MobLiving {

	public Sprite(World world) {
		super(world);
	}
}
