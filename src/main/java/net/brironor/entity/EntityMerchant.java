package net.brironor.entity;

import net.raltenex.MobLiving;
import net.lannolor.feature.World;

/**
 * A mob that trades with the player.
 */
public class EntityMerchant extends MobLiving {

	public EntityMerchant(World world) {
		super(world);
	}
}
