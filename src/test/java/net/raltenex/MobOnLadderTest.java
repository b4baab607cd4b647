/*
 * Checks that a mob inside a ladder cell reports isOnLadder and falls at most 0.15 in one update.
 * A mob in open air, starting at the same height and speed, falls more than 0.5.
 */
package net.raltenex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.lannolor.feature.SkyDimension;
import net.lannolor.feature.World;
import net.zaldetec.Tile;

public class MobOnLadderTest {
	@Test
	public void mobBesideALadderTicksAndFallsSlowly() {
		// Above the highest land the sky generator makes, so nothing but the tiles set here.
		World world = new World(new SkyDimension(), 5L);
		for (int y = 121; y <= 126; ++y) {
			world.setBlock(0, y, 0, Tile.ladder.blockId);
			world.setBlock(1, y, 0, Tile.stone.blockId);
		}
		// x 0.5 puts this mob in the ladder column at x 0; the second mob is ten blocks away,
		// clear of every tile set here.
		MobLiving onLadder = MobWorld.mob(world, 0.5D, 125.0D, 0.5D);
		MobLiving inAir = MobWorld.mob(world, 10.5D, 125.0D, 10.5D);
		onLadder.motionY = inAir.motionY = -1.0D;

		onLadder.onUpdate();
		inAir.onUpdate();

		assertTrue(onLadder.isOnLadder());
		assertTrue("the ladder holds the fall to 0.15", onLadder.posY >= 125.0D - 0.15D);
		assertTrue(inAir.posY < 124.5D);
	}
}
