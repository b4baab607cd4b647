/*
 * Checks unit kinds against a bare AbstractPlayer whose fields the tests set directly. The kinds
 * are a vampire, a tank, a plane and a cyborg, and the tests cover speed by age, speed clamping,
 * the animation tape chosen from motion, sizing at a given difficulty, fall immunity, and energy
 * from a placed block.
 */
package net.aldavio.String;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.aldavio.mob.DamageType;
import net.brironor.block.ItemStack;
import net.brironor.render.model.Animation.AttributeKeys;
import net.lannonia.for_.Config;
import net.obmetra.item.Blocks;
import net.raltenex.AbstractPlayer;
import org.junit.Test;

public class UnitKindTest {

	/**
	 * Builds the player with a null world and overrides updateClientState with an empty body, so
	 * no client update runs during the tests.
	 */
	private static AbstractPlayer player() {
		return new AbstractPlayer(null) {
			@Override
			public void updateClientState() {
			}
		};
	}

	@Test
	public void vampireSpeedGrowsWithAge() {
		VampireUnit vampire = new VampireUnit();
		AbstractPlayer player = player();
		// The pairs bracket each step: ages 0 to 5 give 0.8, 6 to 10 give 1.1, 11 to 15 give 1.2,
		// and 16 gives 1.3. A delta of 0 demands the exact float.
		int[] ages = { 0, 5, 6, 10, 11, 15, 16 };
		float[] speeds = { 0.8F, 0.8F, 1.1F, 1.1F, 1.2F, 1.2F, 1.3F };
		for (int i = 0; i < ages.length; ++i) {
			player.age = ages[i];
			assertEquals("age " + ages[i], speeds[i], vampire.getSpeedMultiplier(player), 0.0F);
		}
		// Feeding begins at age 4: age 3 is refused and age 4 is allowed.
		player.age = 3;
		assertFalse("too young to feed", vampire.canFeed(player));
		player.age = 4;
		assertTrue(vampire.canFeed(player));
	}

	@Test
	public void vehiclesClampSpeedAndShowTheirMotion() {
		TankUnit tank = new TankUnit();
		AirUnit air = new AirUnit();
		AbstractPlayer player = player();
		// The tank drives forward slower than it reverses; the plane is held to +-10 both ways.
		assertEquals(20.0F, tank.clampSpeed(player, 25.0F), 0.0F);
		// -50 is cut to the reverse limit of -40, while -30 is inside the range and passes
		// unchanged.
		assertEquals(-40.0F, tank.clampSpeed(player, -50.0F), 0.0F);
		assertEquals(-30.0F, tank.clampSpeed(player, -30.0F), 0.0F);
		assertEquals(10.0F, air.clampSpeed(player, 25.0F), 0.0F);
		assertEquals(-10.0F, air.clampSpeed(player, -30.0F), 0.0F);

		for (BaseUnit unit : new BaseUnit[] { tank, air }) {
			// The chained assignment sets prevPosX equal to posX, so no motion is seen. Moving
			// posX to 5.5 afterwards gives a half-block step.
			player.prevPosX = player.posX = 5.0D;
			player.variant = 0;
			unit.getSpriteName(player);
			assertEquals(unit.getName() + " standing still", AttributeKeys.IDLE.ordinal(), player.tapeIndex);
			player.posX = 5.5D;
			player.variant = 1;
			String moving = unit.getSpriteName(player);
			assertEquals(unit.getName() + " moving", AttributeKeys.MOVING.ordinal(), player.tapeIndex);
			assertTrue("another variant draws the other sprite", moving.contains("future"));
		}
	}

	@Test
	public void smallUnitsAreSizedBySpeedAndSafeFromFalls() {
		TankUnit tank = new TankUnit();
		AbstractPlayer player = player();
		// Config.difficulty is static and shared, so its level is restored even if initialize
		// throws.
		int level = Config.difficulty.level;
		try {
			Config.difficulty.level = 2;
			tank.initialize(player);
		} finally {
			Config.difficulty.level = level;
		}
		// moveSpeed is compared with a small tolerance, while the width and offset must match
		// exactly.
		assertEquals(0.75F, player.moveSpeed, 1.0E-6F);
		assertEquals(0.3F, player.width, 0.0F);
		assertEquals(0.405F, player.yOffset, 0.0F);
		assertFalse(tank.canTakeDamage(player, DamageType.FALL));
		for (DamageType type : DamageType.values()) {
			if (type != DamageType.FALL) {
				assertTrue(type.name(), tank.canTakeDamage(player, type));
			}
		}
	}

	@Test
	public void aCyborgsEnergyBlockGivesItNegativeEnergy() {
		AbstractPlayer player = player();
		// energy is -(damage + 100): damage 50 gives -150, so the cyborg has no ability from it
		assertTrue(ArrowKeys.fromId(UnitType.CYBORG.ordinal()).canPlaceItem(player, 64, new ItemStack(Blocks.energyBlock, 1, 50)));
		assertEquals(-150, player.energy);
	}
}
