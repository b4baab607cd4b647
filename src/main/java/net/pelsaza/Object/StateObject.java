/*
 * BaseObject that spreads incoming slots over its flagged sides, with routing chosen by the mode
 * byte read in readData. In mode 1 each side has a 4-bit value, and a slot goes to the side whose
 * value equals its phase, with value-0 sides as a fallback. In other modes it sends slots
 * round-robin and moves its starting side after every limit moves. Outside mode 1 it accepts slots
 * only from one side.
 */
package net.pelsaza.Object;

import net.zaldetec.Direction;
import net.brironor.item.ColorTable;

public class StateObject extends BaseObject
{
	/**
	 * Ordinal where the round-robin search starts; it can reach 6, which the modulo wraps to 0.
	 */
	private int offset;
	/**
	 * Number of moves counted before offset is advanced past the side last chosen.
	 */
	public int limit;
	private int counter;
	public int mode;
	public int[] values;

	public StateObject() {
		this.offset = 0;
		this.limit = 1;
		this.counter = 0;
		this.mode = 0;
		this.values = new int[6];
	}

	@Override
	protected void readData(final byte[] array) {
		// Null data keeps the constructor defaults: mode 0, limit 1, all side values 0.
		if (array == null) {
			return;
		}
		this.mode = array[0];
		if (this.mode == 0) {
			this.limit = array[1];
			this.counter = array[2];
			this.offset = array[3];
		}
		else {
			// Two 4-bit values per byte, one per side
			for (int i = 0; i < this.values.length; ++i) {
				// For example, array[1] = 0x52 gives values[0] = 2 and values[1] = 5; array[2] and
				// array[3] fill sides 2 to 5.
				this.values[i] = (array[1 + i / 2] >> 4 * (i % 2) & 0xF);
			}
		}
	}

	public int getValue(final int n) {
		return this.values[n];
	}

	public void setValue(final int n, final int n2) {
		this.values[n] = n2;
	}

	public int getColor(final int n) {
		return ColorTable.colors[this.values[n]];
	}

	@Override
	public boolean isFree(final Direction direction) {
		// Outside mode 1, only slots travelling opposite to the facing are accepted.
		return (this.direction.getOpposite() == direction || this.mode == 1) && super.isFree(direction);
	}

	@Override
	protected boolean rerouteState(final Slot slot, final Direction direction) {
		if (this.mode == 1) {
			// The first flagged side whose value equals the slot's phase decides the result, and
			// if it is occupied the method gives up instead of trying another side. The current
			// key is occupied, so it is never chosen, and putting before removing never drops the
			// moved slot.
			for (final Direction direction2 : Direction.values()) {
				if (slot.phase == this.getValue(direction2.ordinal()) && this.hasFlag(direction2)) {
					if (!this.states.containsKey(direction2)) {
						this.states.put(direction2, slot);
						slot.direction = direction2;
						slot.resetProgress();
						this.states.remove(direction);
						return true;
					}
					return false;
				}
			}
			// With no matching side, the first flagged, empty side whose value is 0 is used.
			for (final Direction direction3 : Direction.values()) {
				if (this.getValue(direction3.ordinal()) == 0 && this.hasFlag(direction3) && !this.states.containsKey(direction3)) {
					this.states.put(direction3, slot);
					slot.direction = direction3;
					slot.resetProgress();
					this.states.remove(direction);
					return true;
				}
			}
		}
		else {
			// For example, limit 2 and offset 0, with side 1 the first flagged empty side both
			// times: two slots go there, counter reaches 2 and resets, and offset becomes 2, so
			// the next search starts at side 2.
			for (int i = 0; i < 6; ++i) {
				final Direction direction4 = Direction.values()[(i + this.offset) % 6];
				if (direction4 != direction && this.hasFlag(direction4) && !this.states.containsKey(direction4)) {
					this.states.put(direction4, slot);
					slot.direction = direction4;
					slot.resetProgress();
					this.states.remove(direction);
					++this.counter;
					if (this.counter == this.limit) {
						this.counter = 0;
						this.offset = direction4.ordinal() + 1;
					}
					return true;
				}
			}
		}
		return false;
	}
}
