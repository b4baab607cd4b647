/*
 * SmokeObject variant with its own way of choosing the facing and a particle that starts nearer
 * the block centre.
 */
package net.pelsaza.Object;

import net.zaldetec.Direction;

public class LightSmokeObject extends SmokeObject {

	private static String[] effectNames;

	@Override
	protected void chooseDirection() {
		Direction direction = null;
		// Takes the first side whose neighbouring block id is 0. A later such side replaces it
		// only if the opposite side passes SmokeObject's checkPower, which is judged against the
		// current facing.
		for (final Direction direction2 : Direction.values()) {
			final int signal = this.getSignal(direction2);
			final int signal2 = this.getSignal(direction2.getOpposite());
			if (signal == 0 && (direction == null || super.checkPower(direction2.getOpposite(), signal2, 0))) {
				direction = direction2;
			}
		}
		if (direction != null) {
			this.direction = direction;
		}
	}

	@Override
	protected void spawnSmoke() {
		// The particle starts a quarter block out along the facing and drifts back against it at
		// 0.1 per unit of offset.
		this.world.spawnParticle(LightSmokeObject.effectNames[0], this.xCoord + 0.5f + 0.25f * this.direction.offsetX, this.yCoord + 0.5f + 0.25f * this.direction.offsetY, this.zCoord + 0.5f + 0.25f * this.direction.offsetZ, -this.direction.offsetX / 10.0f, -this.direction.offsetY / 10.0f, -this.direction.offsetZ / 10.0f);
	}

	static {
		initEffectNames2();
	}

	private static void initEffectNames2() {
		(LightSmokeObject.effectNames = new String[1])[0] = "smoke";
	}
}
