/*
 * Checks shared MobLiving behaviour: block collision in moveEntity, falling under onUpdate, damage
 * with knockback, the hurt window and death, and saving of its counters. It also covers the rocket
 * and slime subclasses. Worlds come from MobWorld.create, so chunks are empty apart from the rock
 * each test places. food serves as health throughout: a mob starts at 20 and damage is taken from
 * it.
 */
package net.raltenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.brironor.mob.DamageSource;
import net.lannolor.feature.World;
import net.lannonia.for_.NBTTagCompound;
import org.junit.Test;

public class MobLivingTest {

	@Test
	public void movingMobIsStoppedByBlocks() {
		World world = MobWorld.create();
		for (int x = -2; x <= 4; ++x) {
			world.setBlock(x, 10, 0, MobWorld.rock.id);
		}
		// The floor runs along y 10 from x -2 to 4, and this extra rock at y 11 is the wall the
		// sideways move meets.
		world.setBlock(3, 11, 0, MobWorld.rock.id);
		MobLiving mob = MobWorld.mob(world, 0.5D, 12.0D, 0.5D);

		mob.motionY = -5.0D;
		mob.moveEntity(0.0D, -5.0D, 0.0D);
		// Falling from 12, the mob stops on the top of the floor block at y 10, which is y 11.
		assertEquals("lands on top of the floor", 11.0D, mob.posY, 1.0E-6D);
		assertTrue(mob.onGround);
		assertEquals(0.0D, mob.motionY, 0.0D);

		// A full block is higher than the 0.5 step, so the mob stops at its face (x = 3).
		mob.motionX = 4.0D;
		mob.moveEntity(4.0D, 0.0D, 0.0D);
		// Starting at x 0.5, a move of 4 would pass the wall at x 3, so the box stops with maxX on
		// its face and motionX is zeroed.
		assertEquals(3.0D, mob.boundingBox.maxX, 1.0E-6D);
		assertTrue(mob.isCollidedHorizontally);
		assertEquals(0.0D, mob.motionX, 0.0D);
		assertEquals(11.0D, mob.posY, 1.0E-6D);
	}

	@Test
	public void standFallsOntoTheGroundAndStaysThere() {
		World world = MobWorld.create();
		world.setBlock(0, 10, 0, MobWorld.rock.id);
		SkeletonMob stand = new SkeletonMob(world, 0.5D, 14.0D, 0.5D);
		// 60 updates give the stand time to fall the 3 blocks from y 14 and then stay put.
		for (int tick = 0; tick < 60; ++tick) {
			stand.onUpdate();
		}
		assertEquals("on top of the block", 11.0D, stand.posY, 1.0E-6D);
	}

	@Test
	public void damageLowersHealthAndKills() {
		World world = MobWorld.create();
		final int[] kills = new int[1];
		MobLiving attacker = new MobLiving(world) {
			@Override
			public void onKill(MobLiving victim) {
				++kills[0];
			}
		};
		MobLiving mob = MobWorld.mob(world, 0.5D, 20.0D, 0.5D);
		attacker.setPosition(3.5D, 20.0D, 0.5D);
		assertEquals(20, mob.food);

		assertTrue(mob.attackEntityFrom(DamageSource.causedBy(attacker), 5));
		assertEquals(15, mob.food);
		// Pushed away from the attacker standing along +X, and up.
		assertEquals(-0.4D, mob.motionX, 1.0E-6D);
		assertEquals(0.4D, mob.motionY, 1.0E-6D);

		// Inside the hurt window only the excess of a larger hit counts.
		assertTrue(mob.attackEntityFrom(DamageSource.generic, 7));
		// The first hit counted 5, so a 7 inside the window takes only the excess 2, leaving 13; a
		// 6 is not larger and returns false.
		assertEquals(13, mob.food);
		assertFalse(mob.attackEntityFrom(DamageSource.generic, 6));
		assertEquals(13, mob.food);

		// Once the window has run out, a hit counts in full.
		mob.hurtResistantTime = 10;
		assertTrue(mob.attackEntityFrom(DamageSource.generic, 3));
		assertEquals(10, mob.food);

		assertTrue(mob.attackEntityFrom(DamageSource.causedBy(attacker), 50));
		assertFalse(mob.isEntityAlive());
		assertEquals("the killer hears of the kill once", 1, kills[0]);
		assertFalse("no damage after death", mob.attackEntityFrom(DamageSource.generic, 50));
		assertFalse("the body stays a while", mob.isDead);
		// The body is marked dead only after 21 more updates.
		for (int i = 0; i < 21; ++i) {
			mob.onUpdate();
		}
		assertTrue(mob.isDead);
	}

	@Test
	public void mobStateSurvivesSaveAndLoad() {
		World world = MobWorld.create();
		MobLiving mob = MobWorld.mob(world, 0.5D, 20.0D, 0.5D);
		mob.food = 7;
		mob.hurtTime = 4;
		mob.deathTimer = 2;
		mob.attackTime = 3;
		NBTTagCompound tag = new NBTTagCompound();
		mob.writeEntityToNBT(tag);

		MobLiving loaded = MobWorld.mob(world, 0.5D, 20.0D, 0.5D);
		loaded.readEntityFromNBT(tag);
		assertEquals(7, loaded.food);
		assertEquals(4, loaded.hurtTime);
		assertEquals(2, loaded.deathTimer);
		assertEquals(3, loaded.attackTime);

		// A save without health gives a full one.
		MobLiving fresh = MobWorld.mob(world, 0.5D, 20.0D, 0.5D);
		fresh.food = 1;
		// An empty compound has no health entry, so food is reset to getMaxFood instead of staying
		// at 1.
		fresh.readEntityFromNBT(new NBTTagCompound());
		assertEquals(fresh.getMaxFood(), fresh.food);
	}

	@Test
	public void rocketBlowsUpOnTheFirstBlockOrMobInItsWay() {
		World world = MobWorld.create();
		world.setBlock(3, 20, 0, MobWorld.rock.id);
		EntityRocket intoWall = new EntityRocket(world);
		intoWall.setPosition(0.5D, 20.25D, 0.5D);
		intoWall.motionX = 1.0D;

		MobLiving mob = MobWorld.mob(world, 3.5D, 20.0D, 4.5D);
		// Only this mob is spawned into the world; the rockets are ticked directly and never
		// spawned.
		world.spawnEntityInWorld(mob);
		EntityRocket intoMob = new EntityRocket(world);
		intoMob.setPosition(0.5D, 20.25D, 4.5D);
		intoMob.motionX = 1.0D;

		// Moving 1 a tick from x 0.5, three ticks bring each rocket up to x 3, where the wall and
		// the mob stand.
		for (int i = 0; i < 3; ++i) {
			intoWall.tick();
			intoMob.tick();
		}
		assertTrue("the wall stops it", intoWall.isDead);
		assertTrue("the mob stops it", intoMob.isDead);
		assertTrue(mob.isEntityAlive());
	}

	@Test
	public void slimeKeepsTheSizeItIsGiven() {
		World world = MobWorld.create();
		SlimeMob slime = new SlimeMob(world);
		slime.setPosition(0.5D, 20.0D, 0.5D);
		slime.setSlimeSize(4);
		slime.onUpdate();
		assertEquals(4, slime.getSlimeSize());
		// Size 4 gives width 2.0, half the size.
		assertEquals(2.0F, slime.width, 0.0F);
	}
}
