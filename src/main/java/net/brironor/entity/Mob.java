package net.brironor.entity;

import net.lannolor.feature.World;
import net.raltenex.LivingEntity;

/**
 * A mob drawn with a mob model; its motion is sent to clients as a velocity tag.
 */
public class Mob extends LivingEntity {

	public Mob(World world) {
		super(world);
	}
}
