/*
 * A node tile holding two integers, filled by setData or loadState; the second one above zero
 * makes it count as powered. It takes its heading from the first of four side neighbours one level
 * down whose id is SUPPORT_BLOCK. It then collects FabricNode tiles from a 3×3 grid, spaced two
 * blocks apart, in front of it. While powered, tick spawns particles above the block at metadata 9
 * and above each side with two stacked solid blocks.
 */
package net.pelsaza.crafting;

import net.lorvalor.Inventory;
import net.zaldetec.Direction;
import net.zaldetec.Tile;
import net.cyvevan.scale.MobAttributes;
import net.brironor.render.models.scale.PlacementState;
import net.brironor.tile.NodeTile;
import net.obmetra.tile.TileEntity;

public class Fabric extends NodeTile {

	public int firstValue = 0;
	/**
	 * Any value above 0 makes isPowered true.
	 */
	public int secondValue = 0;

	/**
	 * findDirection tests sides in this order and returns the first match.
	 */
	private Direction[] directions = new Direction[] { Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.NORTH };

	@Override
	public PlacementState getRenderInfo(double x, double y, double z) {
		PlacementState oo = super.getRenderInfo(x, y, z);
		// Integer division pairs metadata values: 5 and 6 give texture 6, 7 and 8 give 7.
		oo.textureIndex = 6 + ((this.getBlockMetadata() - 5) / 2);
		return oo;
	}

	@Override
	public int getSizeInventory() {
		return 2;
	}

	@Override
	public String getName() {
		return strings[0];
	}

	/**
	 * Indexes other than 0 and 1 are ignored.
	 */
	public void setData(int index, int value) {
		if (index == 0) {
			firstValue = value;
		}
		else if (index == 1) {
			secondValue = value;
		}
	}

	private Direction findDirection() {
		for (Direction direction : directions) {
			if (world.getBlockId(xCoord + direction.offsetX, yCoord - 1, zCoord + direction.offsetZ) == Tile.SUPPORT_BLOCK.id) {
				return direction;
			}
		}
		return null;
	}

	public Inventory[] getConnectedNodes() {
		// Slot i is (offset/2 − 1)·3 + (side+2)/2. Positions without a FabricNode, or every slot
		// when no heading is found, stay null. Example: EAST, offset 2, side −2 gives x+2, z+2 in
		// slot 0.
		Inventory[] nodes = new Inventory[9];
		int i = 0;
		Direction direction = findDirection();

		if (direction != null) {
			for (int offset = 2; offset <= 6; offset = offset + 2) {
				for (int side = -2; side <= 2; side = side + 2) {
					int x = xCoord + offset * direction.offsetX + side * direction.offsetZ;
					int z = zCoord - side * direction.offsetX + offset * direction.offsetZ;
					TileEntity tile = world.getTileEntity(x, yCoord, z);

					if (tile instanceof FabricNode) {
						nodes[i] = ((FabricNode) tile);
					}

					i++;
				}
			}
		}
		return nodes;
	}
	
	/**
	 * Load this node's working state
	 */
	@Override
	public void loadState(int[] state) {
		// Needs at least two entries.
		firstValue = state[0];
		secondValue = state[1];
	}
	
	/**
	 * If the node can connect
	 */
	@Override
	public boolean isConnectable() {
		return true;
	}
	
	/**
	 * If the node is powered and running
	 */
	@Override
	protected boolean isPowered() {
		return secondValue > 0;
	}
	
	/**
	 * Gets a status key for the tile
	 */
	@Override
	protected String getStatusKey() {
		return strings[1];
	}

	@Override
	public void tick() {
		// Set every tick, before the parent tick runs.
		this.setAnimationSpeed(MobAttributes.Type.DEFAULT, 40.0F);
		super.tick();
		
		if (isPowered()) {
			if (this.getBlockMetadata() == 9) {
				// Only while progress is strictly between 10 and 20; the drift is within ±1/60
				// sideways, and upward speed runs from 0.05 to below about 0.083.
				if (this.animation.progress > 10.0f && this.animation.progress < 20.0f) {
					this.world.spawnParticle(strings[2], (double)(xCoord + 0.5f), (double)(yCoord + 1.00f), (double)(zCoord + 0.5f), (double)((world.rand.nextFloat() - 0.5f) / 30.0f), (double)((world.rand.nextFloat() / 30.0f) + 0.05f), (double)((world.rand.nextFloat() - 0.5f) / 30.0f));
				}
			}

			for (Direction d : directions) {
				// Both the neighbour and the block above it must match; the particle rises from
				// 1.7 above, over that neighbour, with upward speed in 0 to 0.1.
				if (this.world.isBlockAt(xCoord + d.offsetX, yCoord, zCoord + d.offsetZ, Tile.SOLID_BLOCK, 1) && 
						this.world.isBlockAt(xCoord + d.offsetX, yCoord + 1, zCoord + d.offsetZ, Tile.SOLID_BLOCK, 1)) {
					this.world.spawnParticle(strings[3], (double)(xCoord + 0.5f + d.offsetX), (double)(yCoord + 1.70f), 
							(double)(zCoord + 0.5f + d.offsetZ), 0.0D, world.rand.nextFloat() * 0.1f, 0.0D);
				}
			}
		}
	}
	
	@Override
	protected void onBreak() {}

	static {
		String[] strings = new String[4];
		strings[0] = "Fabric";
		strings[1] = "tile.fabricnode.worked";
		strings[2] = "bengal";
		strings[3] = "smoke";
		Fabric.strings = strings;
	}

	/**
	 * The value assigned in the static block above is kept because the field has no initializer.
	 */
	private static String[] strings;
}
