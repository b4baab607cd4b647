/*
 * Defines a tiny melee-only hostile mob. Its sound and model names come from a static table filled
 * at class load. The constructor sets a 0.25 by 0.25 hitbox, multiplies the render distance weight
 * by four, and registers swim and melee tasks. Each update also advances the animation.
 */
package net.brironor.mob.dungeon;

import net.raltenex.HostileMob2;
import net.raltenex.EntityCategory;
import net.lannolor.feature.World;
import net.cyvevan.scale.ModelRegistry;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;

public class ParasiteEntity extends HostileMob2 {

	private static String[] sounds;

	public ParasiteEntity(World world) {
		super(world);
		this.stepHeight = 0.2F;
		this.experienceValue = 4;
		setSize(0.25f, 0.25f);
		texture = sounds[0];
		renderDistanceWeight *= 4.0;
		addTask(0, MobAttributes.AttributeKeys.SWIM, EntityCategory.EntityFlags.PRIMARY);
		addTask(1, MobAttributes.AttributeKeys.MELEE, EntityCategory.EntityFlags.PRIMARY);
	}

	@Override
	protected void initDataWatcher() {
		super.initDataWatcher();
		dataWatcher.addObject(18, Integer.valueOf(0));
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		updateAnimation();
	}

	@Override
	protected String getLivingSound() {
		return sounds[1];
	}

	@Override
	protected String getDeathSound() {
		// Calling super bypasses this class's own getLivingSound, so the death sound is whatever
		// the base class returns as its living sound.
		return super.getLivingSound();
	}

	@Override
	protected String getHurtSound() {
		return sounds[2];
	}

	@Override
	protected String getHurtSoundFor(int damage) {
		// The damage amount is ignored, so every hit uses table entry 2.
		return getHurtSound();
	}

	@Override
	public ItemModel getModel() {
		return ModelRegistry.load(sounds[3]);
	}

	private static void doStringnew() {
		sounds = new String[] { "", "random.hc12.parasite", "random.hc12.slime_hit", "dungeon/hc-12/parasite" };
	}

	static {
		doStringnew();
	}

}
