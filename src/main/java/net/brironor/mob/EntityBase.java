package net.brironor.mob;

import net.brironor.mob.type.EnumType;
import net.cyvevan.scale.ItemModel;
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

	/** Texture the mob is drawn with, or null for its model's own. */
	public String getTexture() {
		return this.texture;
	}

	/** Whether other mobs may pick this one as a target. */
	public boolean canBeTargeted() {
		return !this.isDead;
	}

	/** Health left, in percent of the most it can have; shown in its health bar. */
	public int getHealthPercent() {
		return Math.round(100.0F / this.getMaxFood() * this.food);
	}

	/** Level shown beside the name for the local player, or -1 to show none. */
	public int getStrength() {
		return -1;
	}

	/** Called once when the mob first enters the world. */
	public void onSpawn() {
	}

	/** How many models the mob is drawn with; see getModel(int). */
	public int size() {
		return 1;
	}

	/** The index-th model the mob is drawn with; a mob of one model has only getModel(). */
	public ItemModel getModel(int index) {
		return index == 0 ? this.getModel() : null;
	}
}
