/*
 * A single-slot container tile that runs a timed job and removes its own block when the time runs
 * out. setState or loadState records a start time, which is the wall-clock milliseconds minus the
 * elapsed seconds, and a limit in seconds. tick checks the limit every 20 world ticks, registers
 * or unregisters the tile as active and loops its animation. The facing sets the render rotation
 * and offset. Facings 4 to 7 also point getSecondaryTile at a neighbour through
 * secondaryDirection.
 */
package net.pelsaza.crafting;

import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.lorvalor.Inventory;
import net.zaldetec.Direction;
import net.raltenex.AbstractPlayer;
import net.cyvevan.scale.MobAttributes;
import net.brironor.render.models.scale.PlacementState;
import net.brironor.tile.ContainerTile;
import net.obmetra.tile.TileEntity;
import net.pelsaza.Object.ObjectMarker;

public class DrawingTable extends ContainerTile implements Inventory, ObjectMarker {
	
	/**
	 * Wall-clock milliseconds at which the job counts as started, backdated by the elapsed
	 * seconds; 0 makes getElapsedSeconds report 0.
	 */
	private long startTime = 0;
	/**
	 * Job length in seconds; any value above 0 keeps the tile active, and tick resets it to 0 once
	 * it has expired.
	 */
	private int timeLimit = 0;
	private int variant = 0;
	private ItemStack[] items;
	
	// rotation index; values above 3 mark a secondary facing
	private int facing = -1;
	/**
	 * Assigned only by setFacing and loadState, and only for facings above 3.
	 */
	private Direction secondaryDirection;
	
	/**
	 * Tracks whether addActiveTile has been called, so tick adds and removes the tile once per
	 * change rather than every tick.
	 */
	private boolean active = false;
	
	public DrawingTable() {
		this.items = new ItemStack[getSizeInventory()];
	}
	
	/**
	 * if the drawing table is running
	 * 
	 * @return true if it is in use
	 */
	public boolean isRunning() {
		// Depends only on the block metadata being 11, not on timeLimit or active.
		return getBlockMetadata() == 11;
	}
	
	/**
	 * If the drawing table is not running
	 * 
	 * @return true if it is not in use
	 */
	@Override
	public boolean isNotRunning() {
		return !isRunning();
	}

	/**
	 * Returns the render info with texture index, rotation and offset
	 */
	@Override
	public PlacementState getRenderInfo(double x, double y, double z) {
		PlacementState oo = super.getRenderInfo(x, y, z);
		oo.textureIndex = 9;
		// Mirrored only when running with a primary facing (0 to 3).
		oo.mirrored = !isSecondaryFacing() && isRunning();
		
		// Facings 0 to 3 each set a rotation and shift half a block along one axis; for example
		// facing 2 gives rotation 3 and offsetX +0.5. Any other facing, including -1 and 4 to 7,
		// keeps the parent's values.
		switch(facing) {
		case 0:
			oo.rotation = 2;
			oo.offsetX -= 0.5;
			break;
		case 1:
			oo.rotation = 5;
			oo.offsetZ -= 0.5;
			break;
		case 2:
			oo.rotation = 3;
			oo.offsetX += 0.5;
			break;
		case 3:
			oo.rotation = 4;
			oo.offsetZ += 0.5;
			break;
		default:
			break;
		}
		return oo;
	}
	
	/**
	 * Sets the drawing table's facing
	 */
	public void setFacing(int facing) {
		this.facing = facing;
		if (isSecondaryFacing()) {
			// Example: facing 5 gives directionFor(1), which is EAST, and the stored direction is
			// its opposite.
			secondaryDirection = directionFor(facing - 4).getOpposite();
		}
	}
	
	/**
	 * If drawing table is facing a position > 3
	 */
	private boolean isSecondaryFacing() {
		return facing > 3;
	}
	
	/**
	 * Gets a direction from a certain number
	 * 
	 * @param index the index to get the direction from
	 * 
	 * @return the direction
	 */
	public static Direction directionFor(int index) {
		// Every index other than 0, 1 and 2 maps to SOUTH, so getDirection returns SOUTH for the
		// initial -1 and for facings 4 to 7.
		switch(index) {
		case 0:
			return Direction.NORTH;
		case 1:
			return Direction.EAST;
		case 2:
			return Direction.WEST;
		default:
			return Direction.SOUTH;
		}
	}
	
	/**
	 * Gets the drawing table's direction (north, south, east, or west)
	 */
	public Direction getDirection() {
		return directionFor(facing);
	}

	@Override
	public void loadState(int[] state) {
		// Expects state as elapsed seconds, limit seconds, an item flag, then an optional facing.
		// A nonzero flag puts a new drawing stack in the slot.
		this.startTime = System.currentTimeMillis() - (state[0] * 1000);
		this.timeLimit = state[1];
		this.items[0] = state[2] == 0 ? null : new ItemStack(Block.drawing);
		
		if (state.length > 3) {
			this.facing = state[3];
			
			if (isSecondaryFacing()) {
				// Same mapping as directionFor, then reversed, matching what setFacing stores.
				switch(this.facing - 4) {
				case 0:
					secondaryDirection = Direction.NORTH;
					break;
				case 1:
					secondaryDirection = Direction.EAST;
					break;
				case 2:
					secondaryDirection = Direction.WEST;
					break;
				case 3:
					secondaryDirection = Direction.SOUTH;
					break;
				}
				secondaryDirection = secondaryDirection.getOpposite();
			}
		}
	}
	
	@Override
	public TileEntity getSecondaryTile() {
		// Only a secondary facing uses secondaryDirection, which loadState and setFacing set.
		return isSecondaryFacing() 
				? world.getTileEntity(xCoord + secondaryDirection.offsetX, yCoord, zCoord + secondaryDirection.offsetZ) 
						: null;
	}
	
	//Methods for implementing Inventory
	
	@Override
	public int getSizeInventory() {
		return 1;
	}

	@Override
	public String getName() {
		return stringTable[0];
	}

	@Override
	public ItemStack getStackInSlot(int index) {
		return this.items[index];
	}

	@Override
	public void setInventorySlotContents(int index, ItemStack stack) {
		this.items[index] = stack;
	}

	@Override
	public ItemStack decrStackSize(int index, int amount) {
		ItemStack stack;
		
		// If amount is at least the stack size, the whole stack leaves the slot; otherwise a part
		// is split off. An empty slot returns null.
		if (this.items[index] != null) {
			if (this.items[index].stackSize <= amount) {
				stack = this.items[index];
				this.items[index] = null;
				return stack;
			}
			else {
				stack = this.items[index].splitStack(amount);
				if (this.items[index].stackSize == 0) {
					this.items[index] = null;
				}
				return stack;
			}
		}
		else {
			return null;
		}
	}

	@Override
	public int getInventoryStackLimit() {
		return 1;
	}

	@Override
	public boolean isUsableByPlayer(AbstractPlayer player) {
		// Refuses when the world holds a different tile at this position. 64.0 is 8 squared, so
		// reach is 8 blocks from the block centre.
		if(world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) != this) {
			return false;
		}
		else {
			return player.getDistanceSq(this.xCoord + 0.5, this.yCoord + 0.5, this.zCoord + 0.5) <= 64.0;
		}
	}

	@Override
	public void openInventory() {}

	@Override
	public void closeInventory() {}

	@Override
	public void tick() {
		// Checked only when worldTime is a multiple of 20. Example: limit 30 and started 31 s ago
		// gives 31000 > 30000, so the timer clears and the block is set to id 0.
		if ((world.worldTime % 20) == 0 && this.timeLimit > 0) {
			if ((System.currentTimeMillis() - this.startTime) > this.timeLimit * 1000) {
				this.timeLimit = 0;
				this.startTime = 0;
				world.setBlock(this.xCoord, this.yCoord, this.zCoord, 0);
			}
		}
		
		if (this.timeLimit > 0) {
			if (!active) {
				active = true;
				setAnimationSpeed(MobAttributes.Type.DEFAULT, 100.0F);
				world.addActiveTile(this);
			}
			
			// Wraps progress to 0 so the animation loops while the timer runs.
			if (this.animation.progress >= this.animation.maxProgress) {
				this.animation.progress = 0.0F;
			}
		}
		else {
			if (active) {
				active = false;
				world.removeActiveTile(this);
				// Stage -1 is set only on the change to inactive.
				this.animation.stage = -1;
			}
		}
	}

	// Timer state
	
	public void setState(int elapsed, int duration, int variant) {
		// Example: elapsed 5 puts startTime 5000 ms before now, the same backdating loadState
		// uses.
		this.startTime = System.currentTimeMillis() - (elapsed * 1000);
		this.timeLimit = duration;
		this.variant = variant;
	}
	
	public int getDuration() {
		return timeLimit;
	}
	
	public int getElapsedSeconds() {
		// Integer division truncates, so 1999 ms reads as 1 second.
		return this.startTime == 0 ? 0 : (int) ((System.currentTimeMillis() - this.startTime) / 1000);
	}
	
	public int getVariant() {
		return variant;
	}

	static {
		String[] strings = new String[1];
		strings[0] = "DrawingTable";
		stringTable = strings;
	}

	/**
	 * Has no initializer, so the array assigned in the static block above is kept.
	 */
	private static String[] stringTable;
}
