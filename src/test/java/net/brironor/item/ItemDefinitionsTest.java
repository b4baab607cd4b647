package net.brironor.item;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.brironor.block.LevelHolder;
import net.brironor.block.SlabBlock;

public class ItemDefinitionsTest {
	@Test
	public void definitionsFileHoldsTheIdsTheCodeNames() {
		Item.loadDefinitions();

		assertTrue(Item.itemsList[1565] instanceof LevelHolder);
		assertTrue(Item.itemsList[1565].getHasSubtypes());
		assertTrue(Item.itemsList[1406] instanceof SlabBlock);
		assertTrue(Item.isRegistered(1406));
		assertTrue(Item.itemsList[887] instanceof PassiveAbility);
		for (int id : new int[] { 884, 973, 995 }) {
			assertNotNull("item " + id, Item.itemsList[id]);
		}
		// The named effects sit in the ranges the buff and debuff checks read.
		assertTrue(Item.isBuff(Item.hasteEffect.blockId));
		assertTrue(Item.isDebuff(Item.waterEffect.blockId));
	}
}
