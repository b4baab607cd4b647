/*
 * Exercises DamageEnchantment items. A stack can carry its own worn maximum, a "@strength" float
 * raises that maximum, and timed effects are stored as a float plus a "_t" expiry in epoch
 * seconds. The "@effects" count drives the level and the map colour, and a static pluralize picks
 * among three word forms.
 */
package net.brironor.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpgradeWearTest {

	/**
	 * Scans Block.BLOCKS downward for an empty slot above 4096 and passes that index minus 256 as
	 * the item id. If no slot is free it fails with an AssertionError.
	 */
	private static DamageEnchantment item(int base) {
		for (int id = Block.BLOCKS.length - 1; id > 4096; --id) {
			if (Block.BLOCKS[id] == null) {
				DamageEnchantment item = new DamageEnchantment(id - 256);
				item.setHarvestLevel(base);
				return item;
			}
		}
		throw new AssertionError("no free item id");
	}

	@Test
	public void wearLowersTheStackMaximumButNeverBelowOne() {
		DamageEnchantment item = item(500);
		ItemStack stack = new ItemStack(item);
		assertEquals(500, item.getHarvestLevel(stack));
		// A reduction of 100 takes 500 down to 400.
		item.reduceDurability(stack, 100);
		assertEquals(400, item.getHarvestLevel(stack));
		// The worn maximum belongs to this stack only.
		assertEquals(500, item.getHarvestLevel(new ItemStack(item)));
		// A reduction of 600 would take 400 down to -200, but the maximum is held at 1.
		item.reduceDurability(stack, 600);
		assertEquals(1, item.getHarvestLevel(stack));
		// An item without a break chance keeps its current maximum on attack.
		ItemStack fresh = new ItemStack(item);
		item.onAttack(fresh, null);
		assertEquals(500, item.getHarvestLevel(fresh));
	}

	@Test
	public void attacksKeepTheStrengthenedMaximum() {
		DamageEnchantment item = item(100);
		ItemStack stack = new ItemStack(item);
		stack.setFloat("@strength", 0.5F);
		// A strength of 0.5 raises the base of 100 by half, giving 150.
		assertEquals(150, item.getHarvestLevel(stack));
		item.onAttack(stack, null);
		item.onAttack(stack, null);
		assertEquals(150, item.getHarvestLevel(stack));
	}

	@Test
	public void timedUpgradeRunsOutAndLowersTheLevel() {
		DamageEnchantment item = item(100);
		ItemStack stack = new ItemStack(item);
		long now = System.currentTimeMillis() / 1000L;
		// The count of 2 matches the two effects stored below: SPEED runs for another 100 seconds,
		// and AREA expired 5 seconds ago.
		stack.setInt("@effects", 2);
		stack.setFloat(EnderCrystal.SPEED.key, 0.5F);
		stack.setLong(EnderCrystal.SPEED.key + "_t", now + 100);
		stack.setFloat(EnderCrystal.AREA.key, 1.0F);
		stack.setLong(EnderCrystal.AREA.key + "_t", now - 5);

		long left = item.getRemainingTime(EnderCrystal.SPEED, stack);
		// The range allows for a few seconds passing between setting the expiry and reading it.
		assertTrue(left > 95 && left <= 100);
		assertEquals(2, item.getLevel(stack));
		// Asking for the expired AREA time removes its tag and lowers the level from 2 to 1.
		assertTrue(item.getRemainingTime(EnderCrystal.AREA, stack) <= 0);
		assertEquals("the expired effect is taken off", 1, item.getLevel(stack));
		assertFalse(stack.hasTag(EnderCrystal.AREA.key));
		// A second query on the removed effect returns 0 and leaves the level at 1, so the count
		// is not lowered twice.
		assertEquals(0L, item.getRemainingTime(EnderCrystal.AREA, stack));
		assertEquals(1, item.getLevel(stack));
		assertTrue("an upgraded item takes enchantments", item.isEnchantable(stack));
		// Upgrade levels colour the item on the map.
		assertEquals(0x4040, item.getMapColor(stack));
		// The colour follows the count: 2 gives 0x4040, 6 gives 0xE0E0, 7 gives red and 10 gives
		// blue.
		stack.setInt("@effects", 6);
		assertEquals(0xE0E0, item.getMapColor(stack));
		stack.setInt("@effects", 7);
		assertEquals(0xFF0000, item.getMapColor(stack));
		stack.setInt("@effects", 10);
		assertEquals(0x0000FF, item.getMapColor(stack));
	}

	@Test
	public void countWordsFollowRussianPlurals() {
		// The first form is for counts ending in 1 but not 11, such as 1, 21 and 101. The second
		// is for counts ending in 2 to 4 but not 12 to 14. All other counts, including 0, 111 and
		// 112, take the third form.
		int[] counts = { 1, 21, 2, 4, 34, 5, 0, 11, 12, 14, 112, 111, 101 };
		String[] words = { "a", "a", "b", "b", "b", "c", "c", "c", "c", "c", "c", "c", "a" };
		for (int i = 0; i < counts.length; ++i) {
			assertEquals("count " + counts[i], words[i], DamageEnchantment.pluralize(counts[i], "a", "b", "c"));
		}
	}
}
