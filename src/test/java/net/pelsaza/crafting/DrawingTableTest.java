/*
 * Checks the drawing table's timer, which removes its block once the elapsed seconds pass the
 * duration. It also checks how a loaded state array sets the timer and facing. place puts the
 * shared test block at a position and binds a fresh DrawingTable to it, so the block id can be
 * compared after each tick. The last test drives a Fabric node through loadState and reads its
 * animation.
 */
package net.pelsaza.crafting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import net.brironor.tile.ContainerTile;
import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.obmetra.tile.TileEntity;
import net.raltenex.MobWorld;
import net.zaldetec.Direction;
import net.zaldetec.Tile;
import net.zaldetec.TileEntityBlock;
import org.junit.Test;

public class DrawingTableTest {
	private static Tile tableTile;

	/**
	 * Takes the highest free id at or below 255 once and reuses that block for all tests; it is
	 * synchronized so that two callers cannot build two blocks.
	 */
	private static synchronized int tableTileId() {
		if (tableTile == null) {
			int id = 255;
			while (Tile.tileTable[id] != null) {
				--id;
			}
			tableTile = new TileEntityBlock(id, Modifier.ROCK_DISABLED) {
				@Override
				public TileEntity createTileEntity() {
					return new DrawingTable();
				}
			};
		}
		return tableTile.id;
	}

	private static DrawingTable place(World world, int x, int y, int z) {
		DrawingTable table = new DrawingTable();
		world.setBlock(x, y, z, tableTileId());
		world.setBlockTileEntity(x, y, z, table);
		return table;
	}

	@Test
	public void timedTableTakesDownItsBlockWhenTimeRunsOut() {
		World world = MobWorld.create();
		DrawingTable table = place(world, 3, 10, 3);
		world.worldTime = 20;
		table.setState(30, 60, 2);
		table.tick();
		// World time 20 is a check tick, but only 30 of 60 seconds have passed, so the block
		// stays.
		assertEquals(tableTile.id, world.getBlockId(3, 10, 3));
		assertEquals(30, table.getElapsedSeconds());

		// Past its limit, but expiry is only checked on every 20th tick.
		table.setState(61, 60, 2);
		world.worldTime = 21;
		// 21 is not a multiple of 20, so the expired timer goes unchecked until time 40, when the
		// block is removed and the timer zeroed.
		table.tick();
		assertEquals(tableTile.id, world.getBlockId(3, 10, 3));
		world.worldTime = 40;
		table.tick();
		assertEquals(0, world.getBlockId(3, 10, 3));
		assertEquals(0, table.getDuration());
		assertEquals(0, table.getElapsedSeconds());
	}

	@Test
	public void loadedStateRestoresTimerAndFacing() {
		World world = MobWorld.create();
		DrawingTable table = place(world, 5, 10, 5);
		DrawingTable west = place(world, 4, 10, 5);
		// Elapsed seconds and duration come first in the array, and its last entry is the facing.
		table.loadState(new int[] { 30, 90, 0, 5 });
		assertEquals(30, table.getElapsedSeconds());
		assertEquals(90, table.getDuration());
		assertNull(table.getStackInSlot(0));
		// Facing 5 is east as a secondary facing, reversed: the partner stands to the west.
		assertSame(west, table.getSecondaryTile());

		table.loadState(new int[] { 0, 0, 0, 2 });
		assertNull("a primary facing has no partner", table.getSecondaryTile());
		assertEquals(Direction.WEST, table.getDirection());
		// These pin the mapping directionFor uses: 0 north, 1 east, -1 south.
		assertEquals(Direction.NORTH, DrawingTable.directionFor(0));
		assertEquals(Direction.EAST, DrawingTable.directionFor(1));
		assertEquals(Direction.SOUTH, DrawingTable.directionFor(-1));
	}

	@Test
	public void aPoweredFabricNodeAnimatesWhereItsContainerBaseIsRead() {
		Fabric node = new Fabric();
		node.world = MobWorld.create();
		ContainerTile tile = node;
		node.loadState(new int[] { 0, 1 });
		node.update();
		node.update();
		// Fields are resolved by declared type, so this reads ContainerTile's animation; two
		// powered updates give 2.0, and one unpowered update resets it to 0.
		assertEquals(2.0F, tile.animation.progress, 0.0F);
		node.loadState(new int[] { 0, 0 });
		node.update();
		assertEquals(0.0F, tile.animation.progress, 0.0F);
	}
}
