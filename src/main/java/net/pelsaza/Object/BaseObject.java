/*
 * Moves item slots between connected tile entities, one step per world tick. Each object keeps its
 * slots in states, keyed by the side a slot occupies, while a slot's own direction is the side it
 * is heading for. update advances the slots. Slots whose key differs from their heading are
 * rerouted, and those already at their exit side go through handleState and tryPass into a
 * neighbour's placeState. hasFlag reads the cached activeMask, so it is only as current as the
 * last recomputeFlags call.
 */
package net.pelsaza.Object;

import java.util.HashMap;
import java.util.Map;

import net.zaldetec.Direction;
import net.zaldetec.Tile;
import net.zaldetec.TileEntityBlock;
import net.brironor.block.ItemStack;
import net.obmetra.tile.TileEntity;

public class BaseObject extends DirectedObject {

	/**
	 * Slots currently held, keyed by the side they occupy; a key equal to the slot's own direction
	 * means the slot has reached its exit side.
	 */
	public Map<Direction, Slot> states;
	/**
	 * Slots that setState received for a side that was already occupied; update moves one in once
	 * that side empties.
	 */
	public Map<Direction, Slot> pendingStates;
	/**
	 * One bit per side, bit n for Direction ordinal n, rebuilt by recomputeFlags.
	 */
	protected short activeMask;
	/**
	 * Fallback power, read by getPower only when the block at this position is not objectBlock.
	 */
	public byte power;
	private static String[] logMessages;

	public BaseObject() {
		this.states = new HashMap();
		this.pendingStates = new HashMap();
		this.activeMask = 0;
		this.power = 0;
	}

	/**
	 * Amount subtracted from a slot's progress per tick; with 0.05 a fresh slot finishes advancing
	 * on its 20th new tick.
	 */
	protected float getStepSize() {
		return 0.05f;
	}

	/**
	 * Hook for subclasses to load extra settings from the byte array given to init; it does
	 * nothing here.
	 */
	protected void readData(final byte[] array) {
	}

	/**
	 * Takes over the given map rather than copying it, and sets mask, power and facing before
	 * readData, so subclasses can rely on them while reading.
	 */
	public void init(final Map<Direction, Slot> states, final short activeMask, final short n, final Direction direction, final byte[] array) {
		this.states = states;
		this.activeMask = activeMask;
		this.power = (byte)n;
		this.direction = direction;
		this.readData(array);
	}

	/**
	 * A non-null slot goes into states, or into pendingStates if that side is taken. Null removes
	 * the side and logs the coordinates when nothing was there.
	 */
	public void setState(final int n, final Slot slot) {
		final Direction direction = Direction.values()[n];
		if (slot != null) {
			if (this.states.containsKey(direction)) {
				this.pendingStates.put(direction, slot);
			}
			else {
				this.states.put(direction, slot);
			}
		}
		else {
			if (!this.states.containsKey(direction)) {
				System.err.println(BaseObject.logMessages[0] + n + BaseObject.logMessages[1] + this.xCoord + BaseObject.logMessages[2] + this.zCoord);
			}
			this.states.remove(direction);
		}
	}

	public int getActiveMask() {
		return this.activeMask;
	}

	/**
	 * Returns the progress of the slot on that side, or -1 when the side is empty.
	 */
	protected float getStateValue(final Direction direction) {
		if (this.states.containsKey(direction)) {
			final Slot slot = this.states.get(direction);
			return slot.progress;
		}
		return -1.0f;
	}

	public boolean shouldTick() {
		return this.world.isBlockPowered(this.xCoord, this.yCoord, this.zCoord);
	}

	@Override
	public boolean isFree(final Direction direction) {
		// addState and placeState store a slot under the opposite of its travel direction, so this
		// checks the very key they would fill.
		return !this.states.containsKey(direction.getOpposite());
	}

	@Override
	public void addState(final Direction direction, final ItemStack target) {
		// The slot records the current world time, so advance returns false for it until a later
		// tick.
		this.states.put(direction.getOpposite(), new Slot(target, direction, this.world.worldTime));
	}

	public void placeState(final Direction direction, final Slot slot) {
		// A power reading of 2 refuses the slot; tryPass notices because the side still reads free
		// afterwards.
		if (this.getPower() == 2) {
			return;
		}
		slot.direction = direction;
		slot.resetProgress();
		this.states.put(direction.getOpposite(), slot);
	}

	protected int getSignal(final Direction direction) {
		// Block id of the neighbouring block on that side; getStrength returns that block's
		// metadata the same way.
		return this.world.getBlockId(this.xCoord + direction.offsetX, this.yCoord + direction.offsetY, this.zCoord + direction.offsetZ);
	}

	protected int getStrength(final Direction direction) {
		return this.world.getBlockMetadata(this.xCoord + direction.offsetX, this.yCoord + direction.offsetY, this.zCoord + direction.offsetZ);
	}

	protected TileEntity getNeighbor(final Direction direction) {
		return this.world.getTileEntity(this.xCoord + direction.offsetX, this.yCoord + direction.offsetY, this.zCoord + direction.offsetZ);
	}

	protected boolean isMarkerAt(final int n) {
		// True when block id n maps to a TileEntityBlock whose freshly created tile entity
		// implements ObjectMarker; a new tile entity is built on every call.
		return Tile.tileTable[n] instanceof TileEntityBlock && ((TileEntityBlock)Tile.tileTable[n]).createTileEntity() instanceof ObjectMarker;
	}

	public byte getPower() {
		if (this.world.getBlockId(this.xCoord, this.yCoord, this.zCoord) == Tile.objectBlock.blockID) {
			return (byte)this.getBlockMetadata();
		}
		return this.power;
	}

	public void setPower(final int n) {
		this.power = (byte)n;
	}

	protected boolean canConnect(final Direction direction, final BaseObject baseObject) {
		// Objects connect when their powers match, or when either one has power 3.
		return this.getPower() == baseObject.getPower() || this.getPower() == 3 || baseObject.getPower() == 3;
	}

	private boolean neighborConnects(final Direction direction) {
		final TileEntity neighbor = this.getNeighbor(direction);
		// Asks the neighbour, not this object, so a canConnect override on the neighbour restricts
		// this side too.
		return neighbor instanceof BaseObject && ((BaseObject)neighbor).canConnect(direction, this);
	}

	protected boolean checkPower(final Direction direction, final int n, final int n2) {
		// A side is enabled when its neighbour block is objectBlock or linkBlock and that
		// neighbour accepts the connection.
		return (n == Tile.objectBlock.blockID || n == Tile.linkBlock.blockID) && this.neighborConnects(direction);
	}

	protected boolean isEnabled(final Direction direction) {
		return this.checkPower(direction, this.getSignal(direction), this.getStrength(direction));
	}

	private boolean hasSignal(final Direction direction) {
		return this.world.isBlockPowered(this.xCoord + direction.offsetX, this.yCoord + direction.offsetY, this.zCoord + direction.offsetZ);
	}

	protected boolean isSlotFree(final Direction direction) {
		return !this.states.containsKey(direction);
	}

	protected void removeState(final Direction direction, final boolean b) {
		this.states.remove(direction);
	}

	protected void moveState(final Direction direction, final Direction direction2) {
		// Progress restarts at 1, so a moved slot needs another full run of ticks before it acts
		// again.
		final Slot slot = this.states.remove(direction);
		this.states.put(direction2, slot);
		slot.resetProgress();
	}

	protected boolean isSourceAt(final Direction direction) {
		return this.world.isSourceAt(this.xCoord + direction.offsetX, this.yCoord + direction.offsetY, this.zCoord + direction.offsetZ);
	}

	public boolean hasFlag(final Direction direction) {
		// Tests the bit for the side's ordinal; a mask of 9 has bits 0 and 3 set, so only sides
		// with ordinals 0 and 3 are flagged.
		return (this.activeMask & 1 << direction.ordinal()) > 0;
	}

	/**
	 * Keeps a slot going straight when its heading side is flagged and empty. Otherwise it takes
	 * the first enabled, empty side in Direction order that is neither the current key nor the old
	 * heading. Returns false when no side is free, and the slot retries on a later tick.
	 */
	protected boolean rerouteState(final Slot slot, final Direction direction) {
		if (this.hasFlag(slot.direction) && !this.states.containsKey(slot.direction)) {
			this.moveState(direction, slot.direction);
			return true;
		}
		for (final Direction direction2 : Direction.values()) {
			if (direction2 != direction && direction2 != slot.direction && this.isEnabled(direction2) && !this.states.containsKey(direction2)) {
				this.moveState(direction, direction2);
				slot.direction = direction2;
				return true;
			}
		}
		return false;
	}

	protected boolean handleState(final Slot slot, final Direction direction) {
		// A powered neighbouring block stops the slot here; it is removed only if the world
		// reports a source there, yet true is returned either way.
		if (this.hasSignal(direction)) {
			if (this.isSourceAt(direction)) {
				this.removeState(direction, true);
			}
			return true;
		}
		// Otherwise the slot is removed only once a neighbour has taken it.
		if (this.tryPass(direction, slot)) {
			this.removeState(direction, true);
			return true;
		}
		return false;
	}

	private boolean tryPass(final Direction direction, final Slot slot) {
		// Hands the slot to an enabled neighbouring BaseObject whose matching side is free, and
		// reports success by checking that the side is now taken.
		if (this.isEnabled(direction)) {
			final TileEntity neighbor = this.world.getTileEntity(this.xCoord + direction.offsetX, this.yCoord + direction.offsetY, this.zCoord + direction.offsetZ);
			if (neighbor instanceof BaseObject && ((BaseObject)neighbor).isFree(direction)) {
				((BaseObject)neighbor).placeState(direction, slot);
				return !((BaseObject)neighbor).isFree(direction);
			}
		}
		return false;
	}

	@Override
	public void rotate() {
		// Turning changes which sides are enabled, so the mask is rebuilt and the block is marked
		// for update.
		super.rotate();
		this.recomputeFlags();
		this.world.markBlockForUpdate(this.xCoord, this.yCoord, this.zCoord);
	}

	public void recomputeFlags() {
		// Starts from zero so sides that stopped being enabled lose their bits.
		this.activeMask = 0;
		for (final Direction direction : Direction.values()) {
			if (this.isEnabled(direction)) {
				this.activeMask |= (short)(1 << direction.ordinal());
			}
		}
	}

	@Override
	public void update() {
		if (this.states.isEmpty()) {
			return;
		}
		// First pass handles slots leaving through their own side, second pass reroutes the rest
		for (int i = 0; i < 2; ++i) {
			// advance is called only for slots that belong to the current pass and refuses a
			// repeated world time, so a slot moves at most one step per tick.
			for (final Direction direction : this.states.keySet()) {
				final Slot slot = this.states.get(direction);
				if (((i != 0 || slot.direction != direction) && (i != 1 || slot.direction == direction)) || !slot.advance(this.world.worldTime, this.getStepSize())) {
					continue;
				}
				if (slot.direction != direction) {
					if (this.rerouteState(slot, direction)) {
						// Stops at the first slot that moved, because states has just changed and
						// its key set iterator cannot go on after that; the other slots wait for
						// the next tick.
						break;
					}
				}
				else if (this.handleState(slot, direction)) {
					break;
				}
			}
		}
		// At most one pending slot is taken over per update
		for (final Direction direction2 : this.pendingStates.keySet()) {
			// A pending slot enters only once its side is empty, and iteration ends right after
			// the removal from the map being iterated.
			if (!this.states.containsKey(direction2)) {
				this.states.put(direction2, this.pendingStates.get(direction2));
				this.pendingStates.remove(direction2);
				break;
			}
		}
	}

	public float computeX(final Direction direction, final Slot slot) {
		// Render position along x, moving from the entry key toward the exit as progress falls.
		// For example, with key offsetX 1 and slot offsetX -1, (1+1)/2 = 1, plus -1*(1-progress),
		// plus 1, all times 0.5, gives 1.0 at progress 1 and 0.525 at progress 0.05.
		return ((direction.offsetX - slot.direction.offsetX) / 2 + slot.direction.offsetX * (1.0f - slot.progress) + 1) * 0.5f;
	}

	public float computeY(final Direction direction, final Slot slot) {
		// Same as computeX for y, then lowered by 0.2.
		return ((direction.offsetY - slot.direction.offsetY) / 2 + slot.direction.offsetY * (1.0f - slot.progress) + 1) * 0.5f - 0.2f;
	}

	public float computeZ(final Direction direction, final Slot slot) {
		return ((direction.offsetZ - slot.direction.offsetZ) / 2 + slot.direction.offsetZ * (1.0f - slot.progress) + 1) * 0.5f;
	}

	static {
		initMessages();
	}

	/**
	 * Fills the three parts of the setState warning; the second and third are the same separator.
	 */
	private static void initMessages() {
		(BaseObject.logMessages = new String[3])[0] = "WARN! Remove res empty: ";
		BaseObject.logMessages[2] = (BaseObject.logMessages[1] = ",");
	}

	/**
	 * An item in transit: its stack, its heading, its progress from 1 down toward the step size,
	 * the world time it last advanced, and a phase tag that FilteredObject sets and StateObject
	 * compares.
	 */
	public static class Slot
	{
		public ItemStack target;
		public float progress;
		public Direction direction;
		public long lastTime;
		public byte phase;

		public Slot(final ItemStack target, final Direction direction, final long lastTime) {
			this.target = target;
			this.direction = direction;
			this.resetProgress();
			this.lastTime = lastTime;
			this.phase = 0;
		}

		public void setPhase(final int n) {
			this.phase = (byte)n;
		}

		public void resetProgress() {
			this.progress = 1.0f;
		}

		/**
		 * Returns true only when progress is within 0.01 of the step size. With step 0.05,
		 * progress falls 1.0, 0.95, …, 0.05 over 19 new ticks, and the 20th returns true without
		 * subtracting again.
		 */
		public boolean advance(final long lastTime, final float n) {
			if (lastTime == this.lastTime) {
				return false;
			}
			this.lastTime = lastTime;
			if (Math.abs(this.progress - n) > 0.01) {
				this.progress -= n;
				return false;
			}
			return true;
		}
	}
}
