/*
 * A separate hitbox that belongs to an EntityHostile. Damage to it goes to the owner through
 * canTarget, which is told which part was hit. isPartOf treats both the part and its owner as
 * matches. No state is saved or loaded.
 */
package net.brironor.mob;

import net.lannonia.for_.NBTTagCompound;
import net.raltenex.EntityHostile;

public class HostilePart extends Entity {

	public final EntityHostile owner;
	public final String label;

	public HostilePart(EntityHostile owner, String part, float sizeX, float sizeY) {
		super(owner.worldObj);
		setSize(sizeX, sizeY);
		this.owner = owner;
		label = part;
	}

	@Override
	protected void entityInit() {
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound nbttagcompound) {
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound nbttagcompound) {
	}

	@Override
	public boolean canCollide() {
		return true;
	}

	@Override
	public boolean damageEntity(DamageSource source, int i) {
		// Damage to a part is handed to the owning entity
		return owner.canTarget(this, source, i);
	}

	public boolean isPartOf(Entity entity) {
		return this == entity || owner == entity;
	}

}
