package net.brironor.mob;

import net.brironor.mob.type.EnumType;
import net.lannolor.feature.World;
import net.raltenex.MobLiving;

/**
 * A mob with a kind, a fixed eye height and a tick counter, such as the drones.
 */
public abstract class EntityBase extends MobLiving {

	/** Kind of this mob, or null for an ordinary one. */
	public EnumType type;
	public float eyeHeight;
	/** Ticks lived, counted by the subclass. */
	protected int timer;

	public EntityBase(World world) {
		super(world);
		this.eyeHeight = this.height * 0.85F;
	}

	@Override
	public float getEyeHeight() {
		return this.eyeHeight;
	}

	/** Called once when the mob first enters the world. */
	public void onSpawn() {
	}
}
