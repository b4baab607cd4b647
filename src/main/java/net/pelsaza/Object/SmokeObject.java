/*
 * BaseObject that faces a neighbouring marker block and, while powered, emits a smoke particle on
 * each update. recomputeFlags calls chooseDirection before rebuilding the mask, because checkPower
 * counts a marker only on the facing side. LightSmokeObject replaces chooseDirection and
 * spawnSmoke.
 */
package net.pelsaza.Object;

import net.zaldetec.Direction;

public class SmokeObject extends BaseObject {

	private static String[] effectNames;

	@Override
	protected boolean checkPower(final Direction direction, final int n, final int n2) {
		return (direction == this.direction && this.isMarkerAt(n)) || super.checkPower(direction, n, n2);
	}

	protected void chooseDirection() {
		// Scanning starts at the current facing, so a marker already in front keeps it.
		for (int i = 0; i < Direction.values().length; ++i) {
			final Direction direction = Direction.values()[(this.direction.ordinal() + i) % 6];
			if (this.isMarkerAt(this.getSignal(direction))) {
				this.direction = direction;
				break;
			}
		}
	}

	@Override
	public void recomputeFlags() {
		this.chooseDirection();
		super.recomputeFlags();
	}

	protected void spawnSmoke() {
		// Spawns at the centre of the facing face: facing offsetY 1 gives y + 1.0, with the
		// particle moving back toward the block at 0.1 per unit.
		this.world.spawnParticle(SmokeObject.effectNames[0], this.xCoord + 0.5f + 0.5f * this.direction.offsetX, this.yCoord + 0.5f + 0.5f * this.direction.offsetY, this.zCoord + 0.5f + 0.5f * this.direction.offsetZ, -this.direction.offsetX / 10.0f, -this.direction.offsetY / 10.0f, -this.direction.offsetZ / 10.0f);
	}

	@Override
	public void update() {
		// Slot movement runs first, and smoke depends only on power, not on whether any slot is
		// held.
		super.update();
		if (this.shouldTick()) {
			this.spawnSmoke();
		}
	}

	static {
		initEffectNames();
	}

	private static void initEffectNames() {
		(SmokeObject.effectNames = new String[1])[0] = "smoke";
	}
}
