package net.brironor.mob;

import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * A mob with flapping wings: they beat fast in the air and fold on the ground.
 */
public class WingedMob extends MobLiving {

	/** Wing phase in radians and beat strength, this tick and the last. */
	public float wingAngle;
	public float prevWingAngle;
	public float wingSpeed;
	public float prevWingSpeed;

	public WingedMob(World world) {
		super(world);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		this.prevWingAngle = this.wingAngle;
		this.prevWingSpeed = this.wingSpeed;
		float target = this.onGround ? 0.0F : 1.0F;
		this.wingSpeed += (target - this.wingSpeed) * 0.3F;
		this.wingAngle += 1.2F * this.wingSpeed;
	}
}
