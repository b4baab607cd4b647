package net.brironor.mob;

import net.brironor.core.HitResult;
import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * A thrown item: it knocks the entity it hits without hurting it and breaks on impact.
 */
public class ThrownEntity extends Projectile {

	public ThrownEntity(World world) {
		super(world);
	}

	public ThrownEntity(World world, MobLiving thrower) {
		super(world, thrower);
	}

	@Override
	protected void onImpact(HitResult result) {
		if (result.entityHit != null) {
			result.entityHit.attackEntityFrom(DamageSource.causedBy(this.owner != null ? this.owner : this), 0);
		}
		for (int i = 0; i < 8; ++i) {
			this.worldObj.spawnParticle("snowballpoof", this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
		}
		if (!this.worldObj.isRemote) {
			this.setDead();
		}
	}
}
