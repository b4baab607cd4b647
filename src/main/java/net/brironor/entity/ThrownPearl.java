package net.brironor.entity;

import net.brironor.core.HitResult;
import net.brironor.mob.DamageSource;
import net.brironor.mob.Projectile;
import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * A thrown pearl: where it lands, its thrower is moved to, and hurt by the fall.
 */
public class ThrownPearl extends Projectile {

	public ThrownPearl(World world) {
		super(world);
	}

	public ThrownPearl(World world, MobLiving thrower) {
		super(world, thrower);
	}

	@Override
	protected void onImpact(HitResult result) {
		if (this.worldObj.isRemote) {
			return;
		}
		if (this.owner != null) {
			this.owner.setPositionAndRotationLerp(this.posX, this.posY, this.posZ, this.owner.rotationYaw,
					this.owner.rotationPitch, 3);
			this.owner.fallDistance = 0.0F;
			this.owner.attackEntityFrom(DamageSource.fall, 5);
		}
		this.setDead();
	}
}
