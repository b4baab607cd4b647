/*
 * Checks that a particle dropped with full gravity and no sideways motion above one rock block
 * lands on the block's top and stays alive through its 30 updates, then is dead after the next
 * one.
 */
package net.talrinex.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.lannolor.feature.World;
import net.raltenex.MobWorld;
import org.junit.Test;

public class ParticleTest {

	@Test
	public void particleFallsOntoBlocksAndExpires() {
		World world = MobWorld.create();
		world.setBlock(0, 10, 0, MobWorld.rock.id);
		Particle particle = new Particle(world, 0.5D, 11.5D, 0.5D, 0.0D, 0.0D, 0.0D);
		particle.motionX = particle.motionZ = 0.0D;
		particle.gravity = 1.0F;
		particle.maxAge = 30;

		for (int i = 0; i < 30; ++i) {
			particle.onUpdate();
		}
		assertTrue(particle.onGround);
		// The rock at y 10 fills the space up to y 11, so a particle resting on it has the bottom
		// of its box at 11.
		assertEquals("rests on the block", 11.0D, particle.boundingBox.minY, 1.0E-6D);
		assertFalse("alive through its last tick", particle.isDead);
		particle.onUpdate();
		assertTrue(particle.isDead);
	}
}
