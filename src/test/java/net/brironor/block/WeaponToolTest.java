/*
 * Tests WeaponBase tools, ItemTool and BowItem2 using tiles and items placed in free slots of the
 * static tile and block tables. Class setup creates those tiles, and it fills the shared
 * Tile.OBSIDIAN and WeaponBase.salvageMaterial only when they are still null. The tests check dig
 * speed, applicable blocks, damage and wear per action, salvage by tier, and whether a bow draw
 * starts depending on held arrows.
 */
package net.brironor.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import net.brironor.item.Item;
import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.raltenex.AbstractPlayer;
import net.raltenex.MobWorld;
import net.minecraft.B.xab;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.main.ClientMain;
import net.zaldetec.Tile;
import org.junit.BeforeClass;
import org.junit.Test;

public class WeaponToolTest {
	/**
	 * A pick built in a test lists ore as its own block, while dirt stands for any other block.
	 */
	private static Tile ore;
	private static Tile dirt;

	@BeforeClass
	public static void tiles() {
		// The two freeTileId calls return different ids only if building a Tile fills its slot in
		// Tile.tileTable.
		ore = new Tile(freeTileId(), Modifier.ROCK_DISABLED) { };
		dirt = new Tile(freeTileId(), Modifier.ROCK_DISABLED) { };
		if (Tile.OBSIDIAN == null) {
			Tile.OBSIDIAN = new Tile(freeTileId(), Modifier.ROCK_DISABLED) { };
		}
		if (WeaponBase.salvageMaterial == null) {
			WeaponBase.salvageMaterial = new Enchantment(freeItemId());
		}
	}

	private static int freeTileId() {
		// The scan starts at 4095 and never reaches id 0.
		for (int id = 4095; id > 0; --id) {
			if (Tile.tileTable[id] == null) {
				return id;
			}
		}
		throw new AssertionError("no free tile id");
	}

	private static int freeItemId() {
		// Uses the same downward scan as UpgradeWearTest, returning the slot index minus 256.
		for (int id = Block.BLOCKS.length - 1; id > 4096; --id) {
			if (Block.BLOCKS[id] == null) {
				return id - 256;
			}
		}
		throw new AssertionError("no free item id");
	}

	@Test
	public void toolDigsItsBlocksFastHitsByMaterialAndWears() {
		WeaponBase pick = new WeaponBase(freeItemId(), 3, ToolMaterial.IRON, new Tile[] { ore }) { };
		ItemStack stack = new ItemStack(pick);
		// Iron digs its own blocks at 6, anything else at 1; damage is base 3 plus iron's 2.
		assertEquals(6.0F, pick.getDestroySpeed(stack, ore), 0.0F);
		assertEquals(1.0F, pick.getDestroySpeed(stack, dirt), 0.0F);
		assertTrue(pick.isApplicable(ore));
		assertFalse(pick.isApplicable(dirt));
		assertEquals(5, pick.getAttackDamage(stack, null, null));
		assertEquals(250, stack.getMaxDamage());

		// A hit costs 2, a broken block 1; wearing past the maximum uses the stack up.
		pick.onHitEntity(stack, null, null);
		assertEquals(2, stack.getDamage());
		pick.onBlockDestroyed(stack, ore.id, 0, 0, 0, null);
		assertEquals(3, stack.getDamage());
		// At 249, a hit costing 2 would reach 251, past 250, so the stack size drops to 0.
		stack.setDamage(249);
		pick.onHitEntity(stack, null, null);
		assertEquals(0, stack.stackSize);
	}

	@Test
	public void salvageDependsOnTier() {
		// BASIC salvages 2, STANDARD 3, ADVANCED 5 and ELITE 10, and each result uses
		// salvageMaterial's id. WOOD gives null.
		int[] counts = { 2, 3, 5, 10 };
		ToolMaterial[] tiers = { ToolMaterial.BASIC, ToolMaterial.STANDARD, ToolMaterial.ADVANCED, ToolMaterial.ELITE };
		for (int i = 0; i < tiers.length; ++i) {
			WeaponBase sword = new WeaponBase(freeItemId(), 4, tiers[i], new Tile[0]) { };
			ItemStack salvage = sword.getSalvage(new ItemStack(sword));
			assertEquals(tiers[i].name(), WeaponBase.salvageMaterial.blockId, salvage.itemId);
			assertEquals(tiers[i].name(), counts[i], salvage.stackSize);
		}
		WeaponBase wooden = new WeaponBase(freeItemId(), 4, ToolMaterial.WOOD, new Tile[0]) { };
		assertNull(wooden.getSalvage(new ItemStack(wooden)));
	}

	@Test
	public void obsidianToolOnlyHarvestsObsidianAndWearsOnBlocks() {
		ItemTool tool = new ItemTool(freeItemId(), ToolMaterial.DIAMOND);
		ItemStack stack = new ItemStack(tool);
		assertTrue(tool.canHarvestBlock(Tile.OBSIDIAN));
		assertFalse(tool.canHarvestBlock(ore));
		// A diamond ItemTool digs obsidian at 8 and harvests nothing else that is tested.
		assertEquals(8.0F, tool.getDestroySpeed(stack, Tile.OBSIDIAN), 0.0F);
		// Unlike other weapons, a hit costs 1 and a broken block 2.
		tool.onHitEntity(stack, null, null);
		assertEquals(1, stack.getDamage());
		tool.onBlockDestroyed(stack, Tile.OBSIDIAN.id, 0, 0, 0, null);
		// One wear from the hit plus two from the block gives 3.
		assertEquals(3, stack.getDamage());
	}

	@Test
	public void bowIsDrawnOnlyWhileArrowsAreHeld() {
		// A game without a window, for the inventory layout a player is made with.
		Minecraft game = new Minecraft(null, null, null, 0, 0, false);
		// The player needs this game's settings to be built. The finally block sets three static
		// fields to null so nothing from this test is left in them for later ones.
		game.privateObject = new GameSettings(game, new File(System.getProperty("java.io.tmpdir"), "t3-none"));
		try {
			World world = MobWorld.create();
			AbstractPlayer player = new AbstractPlayer(world) {
				@Override
				public void updateClientState() {
				}
			};
			BowItem2 bow = new BowItem2(freeItemId(), ToolMaterial.WOOD);
			ItemStack stack = new ItemStack(bow);
			// With no arrows held the right click starts nothing. Five arrows in main slot 1 let
			// the next click begin the draw.
			bow.onItemRightClick(stack, world, player);
			assertFalse(player.isUsingItem());
			player.inventory.mainInventory[1] = new ItemStack(Item.ARROW, 5);
			bow.onItemRightClick(stack, world, player);
			assertTrue("the draw starts, so its release can fire", player.isUsingItem());
		} finally {
			xab.StringObject = null;
			GameSettings.instance = null;
			ClientMain.gameInstance = null;
		}
	}
}
