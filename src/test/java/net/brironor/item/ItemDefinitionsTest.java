/*
 * Loads the item definitions and checks that chosen ids hold the expected item classes and that
 * the named buff and debuff effects fall in the ranges the checks read. A second test builds a
 * player and checks which blocks its inventory slots 3 and 5 accept.
 */
package net.brironor.item;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import net.brironor.block.ItemStack;
import net.brironor.block.LevelHolder;
import net.brironor.block.SlabBlock;
import net.lannolor.feature.SkyDimension;
import net.lannolor.feature.World;
import net.lorvalor.Slot;
import net.minecraft.B.xab;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.main.ClientMain;
import net.obmetra.item.Blocks;
import net.raltenex.AbstractPlayer;

public class ItemDefinitionsTest {
	@Test
	public void definitionsFileHoldsTheIdsTheCodeNames() {
		// Loading the definitions fills Item.itemsList, which every assertion below reads.
		Item.loadDefinitions();

		// Id 1565 must be a LevelHolder with subtypes, 1406 a registered SlabBlock, and 887 a
		// PassiveAbility.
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

	@Test
	public void equipmentSlotsTakeTheNamedBlocks() {
		// Building the player needs a game with settings. The three static fields are set to null
		// right after construction, since the slot checks below use only the player's container.
		Minecraft game = new Minecraft(null, null, null, 0, 0, false);
		game.privateObject = new GameSettings(game, new File(System.getProperty("java.io.tmpdir"), "t3-none"));
		AbstractPlayer player = new AbstractPlayer(new World(new SkyDimension(), 5L)) {
		};
		xab.StringObject = null;
		GameSettings.instance = null;
		ClientMain.gameInstance = null;
		// Slot 3 takes ladders and doors but not torches, and slot 5 takes droppers but not
		// ladders.
		Slot placeables = player.inventoryContainer.getSlot(3);
		Slot offhand = player.inventoryContainer.getSlot(5);
		assertTrue(placeables.canPlace(new ItemStack(Blocks.ladder)));
		assertTrue(placeables.canPlace(new ItemStack(Blocks.door)));
		assertFalse(placeables.canPlace(new ItemStack(Blocks.torch)));
		assertTrue(offhand.canPlace(new ItemStack(Blocks.dropper)));
		assertFalse(offhand.canPlace(new ItemStack(Blocks.ladder)));
	}
}
