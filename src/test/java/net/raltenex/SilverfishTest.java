/*
 * Checks the silverfish's contact bite through onLanding: the victim must be within reach and
 * overlap it vertically, and the bite's rest time must have passed. Each bite takes 1 from food.
 */
package net.raltenex;

import static org.junit.Assert.assertEquals;

import net.lannolor.feature.World;
import org.junit.Test;

public class SilverfishTest {

	@Test
	public void contactAttackNeedsReachOverlapAndRest() {
		World world = MobWorld.create();
		Silverfish fish = new Silverfish(world);
		fish.setPosition(0.5D, 20.0D, 0.5D);
		MobLiving victim = MobWorld.mob(world, 1.5D, 20.0D, 0.5D);

		fish.onLanding(victim, 1.5F);
		assertEquals("too far", 20, victim.food);

		victim.setPosition(1.5D, 25.0D, 0.5D);
		fish.onLanding(victim, 1.0F);
		assertEquals("no vertical overlap", 20, victim.food);

		victim.setPosition(1.5D, 20.0D, 0.5D);
		fish.onLanding(victim, 1.0F);
		assertEquals(19, victim.food);

		// Clearing the victim's hurt time shows that the second bite is blocked by the
		// silverfish's own rest.
		victim.hurtResistantTime = 0;
		fish.onLanding(victim, 1.0F);
		assertEquals("rests 20 ticks between bites", 19, victim.food);
	}
}
