package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A ghast, which pets never attack.
 */
public class EntityGhast extends MobLiving {

	public EntityGhast(World world) {
		super(world);
	}
}
