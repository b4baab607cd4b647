/*
 * BaseObject limited to one axis that tags passing slots matching a filter item and a durability
 * range. readData loads the settings and recomputeFlags picks the axis; isEnabled and canConnect
 * both reject sides off that axis. While the block is powered, rerouteState stamps matching slots
 * with filterMode as their phase before normal routing.
 */
package net.pelsaza.Object;

import net.zaldetec.Direction;
import net.brironor.item.ColorTable;
import net.brironor.block.ItemStack;

public class FilteredObject extends BaseObject
{
	public static int[] colors;
	public int filterMode;
	public ItemStack filter;
	public int upperBound;
	public int lowerBound;

	public FilteredObject() {
		this.filterMode = 0;
		this.filter = null;
		this.upperBound = 100;
		this.lowerBound = 0;
	}

	@Override
	protected void readData(final byte[] array) {
		this.filterMode = array[0];
		// The item id is little-endian across two bytes, so 0x2C and 0x01 give 300. An id of 0
		// means no filter.
		final int n = (array[1] & 0xFF) | array[2] << 8;
		this.filter = ((n == 0) ? null : new ItemStack(n, 1, array[3]));
		// Durability bounds in percent; the defaults of 100 and 0 switch the range check off.
		this.upperBound = array[4];
		this.lowerBound = array[5];
	}

	@Override
	public void recomputeFlags() {
		Direction direction = null;
		// The first connecting side is taken, and a later side replaces it only if its opposite
		// also connects, so a side with connecting neighbours at both ends wins.
		for (final Direction direction2 : Direction.values()) {
			final int signal = this.getSignal(direction2);
			final int signal2 = this.getSignal(direction2.getOpposite());
			if (super.checkPower(direction2, signal, 0) && (direction == null || super.checkPower(direction2.getOpposite(), signal2, 0))) {
				direction = direction2;
			}
		}
		if (direction != null) {
			this.direction = direction;
		}
		// The old mask is kept so that neighbours are notified only when the enabled sides change.
		final short activeMask = this.activeMask;
		super.recomputeFlags();
		if (activeMask != this.activeMask) {
			this.world.notifyBlockChange(this.xCoord, this.yCoord, this.zCoord, 0);
		}
	}

	public ItemStack getFilter() {
		return this.filter;
	}

	public int getUpperBound() {
		return this.upperBound;
	}

	public int getLowerBound() {
		return this.lowerBound;
	}

	public void setFilterMode(final int n) {
		// Clamped to 0..15, so 20 becomes 15 and -3 becomes 0.
		this.filterMode = (byte)Math.min(15, Math.max(0, n));
		this.world.markBlockForUpdate(this.xCoord, this.yCoord, this.zCoord);
	}

	@Override
	protected boolean isEnabled(final Direction direction) {
		return (direction == this.direction || direction == this.direction.getOpposite()) && super.isEnabled(direction);
	}

	private boolean passesFilter(final ItemStack stack) {
		boolean matches = true;
		final ItemStack filter = this.getFilter();
		if (filter != null) {
			matches = filter.isItemEqual(stack);
		}
		if (!matches) {
			return false;
		}
		// Remaining durability in percent must lie within the bounds
		if ((this.getUpperBound() < 100.0f || this.getLowerBound() > 0.0f) && stack.isDamageable()) {
			// For example, damage 30 of 120 gives 75 percent, which passes only when lower ≤ 75 ≤
			// upper.
			final float n = (1.0f - stack.getDamage() / (float)stack.getMaxDamage()) * 100.0f;
			matches = (n <= this.getUpperBound() && n >= this.getLowerBound());
		}
		return matches;
	}

	@Override
	protected boolean rerouteState(final Slot slot, final Direction direction) {
		if (this.shouldTick() && this.passesFilter(slot.target)) {
			slot.setPhase(this.filterMode);
		}
		return super.rerouteState(slot, direction);
	}

	@Override
	protected boolean canConnect(final Direction direction, final BaseObject baseObject) {
		return (this.direction == direction || this.direction == direction.getOpposite()) && super.canConnect(direction, baseObject);
	}

	static {
		FilteredObject.colors = ColorTable.colors;
	}
}
