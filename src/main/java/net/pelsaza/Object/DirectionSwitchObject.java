/*
 * BaseObject that turns to face a neighbouring marker block and also counts a marker on its facing
 * side as an enabled side.
 */
package net.pelsaza.Object;

import net.zaldetec.Direction;

public class DirectionSwitchObject extends BaseObject
{
	@Override
	protected boolean checkPower(final Direction direction, final int n, final int n2) {
		return (direction == this.direction && this.isMarkerAt(n)) || super.checkPower(direction, n, n2);
	}

	@Override
	public void recomputeFlags() {
		for (int i = 0; i < Direction.values().length; ++i) {
			// Scanning starts at the current facing, so a marker already in front keeps it. The
			// facing must be settled before super rebuilds the mask, because checkPower reads it.
			final Direction direction = Direction.values()[(this.direction.ordinal() + i) % 6];
			if (this.isMarkerAt(this.getSignal(direction))) {
				this.direction = direction;
				break;
			}
		}
		super.recomputeFlags();
	}
}
