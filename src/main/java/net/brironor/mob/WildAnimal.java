package net.brironor.mob;

import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * A wild animal that spawns in groups in swamps and taiga.
 */
public class WildAnimal extends MobLiving {

	public WildAnimal(World world) {
		super(world);
	}
}
