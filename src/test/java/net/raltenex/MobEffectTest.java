/*
 * Checks how timed effects on a mob count down during onUpdate and which effects may be held
 * together. update only calls onUpdate the given number of times, so times in these tests are
 * counted in updates, with one effect step every 20.
 */
package net.raltenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.A.effect.EffectType;
import net.lannolor.feature.World;
import org.junit.Test;

public class MobEffectTest {

	private static void update(MobLiving mob, int times) {
		for (int i = 0; i < times; ++i) {
			mob.onUpdate();
		}
	}

	@Test
	public void effectsRunOutAfterTheirTime() {
		World world = MobWorld.create();
		MobLiving mob = MobWorld.mob(world, 0.5D, 20.0D, 0.5D);
		mob.addEffect(EffectType.SPEED, 3);
		mob.addEffect(EffectType.POISON, -1);

		// The time counts down one step every 20 updates.
		update(mob, 25);
		assertTrue("still running after one step", mob.isEffectActive(EffectType.SPEED));
		assertEquals(2, mob.getEffect(EffectType.SPEED).time);
		// By update 65, steps at updates 20, 40 and 60 have taken SPEED from 3 to 0, which removes
		// it.
		update(mob, 40);
		assertFalse("gone once its time ran out", mob.isEffectActive(EffectType.SPEED));
		assertTrue("a negative time never runs out", mob.isEffectActive(EffectType.POISON));
	}

	@Test
	public void oneEffectPerTypeAndExclusiveKinds() {
		World world = MobWorld.create();
		MobLiving mob = MobWorld.mob(world, 0.5D, 20.0D, 0.5D);

		mob.addEffect(EffectType.SPEED, 3);
		mob.addEffect(EffectType.SPEED, 9);
		assertEquals("a new effect replaces the old one", 1, mob.effects.size());
		assertEquals(9, mob.getEffect(EffectType.SPEED).time);
		mob.addEffect(EffectType.SPEED, 0);
		assertNull("a time of 0 only clears", mob.getEffect(EffectType.SPEED));

		assertTrue(mob.canApplyEffect(EffectType.AURA_GREEN));
		mob.addEffect(EffectType.AURA_BLUE, 5);
		// A held aura blocks any other aura, even one of a different colour.
		assertFalse("one aura at a time", mob.canApplyEffect(EffectType.AURA_GREEN));

		assertTrue(mob.canApplyEffect(EffectType.POISON));
		mob.addEffect(EffectType.POISON, 5);
		assertFalse("poison is not stacked", mob.canApplyEffect(EffectType.POISON));
	}
}
