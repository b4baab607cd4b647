package net.brironor.mob;

import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * The ordinary monster that spawns in groups in forests.
 */
public class CommonMonster extends MobLiving {

	public CommonMonster(World world) {
		super(world);
	}
}
