package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A creeper, which pets never attack.
 */
public class EntityCreeper extends MobLiving {

	public EntityCreeper(World world) {
		super(world);
	}
}
