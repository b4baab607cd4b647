package net.brironor.entity;

import net.lannolor.feature.World;
import net.raltenex.LivingEntity;

/**
 * A mob that swells with a heartbeat while its target is close and calms down again when it is
 * not.
 */
public class PulsingMob extends LivingEntity {

	/** Beat counter this tick and the last, 0 at rest up to 30. */
	public int pulseCounter;
	public int prevPulseCounter;

	public PulsingMob(World world) {
		super(world);
	}

	@Override
	public void onUpdate() {
		this.prevPulseCounter = this.pulseCounter;
		super.onUpdate();
		if (this.getTarget() != null && this.getDistanceSqToEntity(this.getTarget()) < 9.0D) {
			if (this.pulseCounter < 30) {
				++this.pulseCounter;
			}
		} else if (this.pulseCounter > 0) {
			--this.pulseCounter;
		}
	}
}
