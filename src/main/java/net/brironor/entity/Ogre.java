/*
 * Adds no behaviour to MobLiving; its constructor only passes the world up.
 */
package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * An ogre mob.
 */
public class Ogre extends MobLiving {

	public Ogre(World world) {
		super(world);
	}
}
