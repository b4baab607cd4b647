/*
 * A player-type NPC that never moves, because its living update is replaced by an empty method.
 */
package net.brironor.mob;

import net.lannolor.feature.World;
import net.raltenex.AbstractPlayer;

public class ExpressNpc extends AbstractPlayer {

	private static String STRINGS[];

	static {
		initStrings();
	}
	
	public ExpressNpc(World world) {
		super(world);
		name = STRINGS[0];
	}

	@Override
	public void onLivingUpdate() {
		// Can not move any way
	}

	private static void initStrings() {
		STRINGS = new String[]{"//mob/npc/express.png"};
	}
	
}
