/*
 * Defines a hostile dungeon mob with a fixed 30 health. Its sound and model names come from a
 * static string table that is filled when the class loads, before any constructor reads it. The
 * constructor registers four ordered tasks and ties a table sound to frame 32 of animation 2. Each
 * update runs the base entity logic and then advances the animation. Once food reaches zero,
 * normal task processing is replaced by animation 3 and a spin.
 */
package net.brironor.mob.dungeon;

import net.raltenex.HostileMob2;
import net.brironor.mob.DamageSource;
import net.raltenex.EntityCategory;
import net.brironor.mob.Entity;
import net.lannolor.feature.World;
import net.cyvevan.scale.ModelRegistry;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;

public class ElementalGoblinEntity extends HostileMob2 {

	private static String[] sounds;

	public ElementalGoblinEntity(World world) {
		super(world);
		this.setSize(2, 1.5F);
		this.texture = sounds[0];
		this.pushable = false;
		this.stepHeight = 0.3f;
		this.experienceValue = 20;
		addTask(0, MobAttributes.AttributeKeys.SWIM, EntityCategory.EntityFlags.PRIMARY);
		addTask(1, MobAttributes.AttributeKeys.MELEE, EntityCategory.EntityFlags.PRIMARY);
		addTask(2, MobAttributes.AttributeKeys.WANDER, EntityCategory.EntityFlags.PRIMARY);
		addTask(3, MobAttributes.AttributeKeys.TARGET, EntityCategory.EntityFlags.SECONDARY);
		addFrameSound(2, new int[] { 32 }, sounds[1], 1);
	}

	@Override
	protected int getMaxHealth() {
		return 30;
	}

	@Override
	protected void initDataWatcher() {
		super.initDataWatcher();
		dataWatcher.addObject(18, 0);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		updateAnimation();
	}

	@Override
	public void updateTasks() {
		// Food at zero or below skips the base AI entirely through the return below, and
		// regenTimer is held at 0 on every such tick.
		if (food <= 0) {
			regenTimer = 0;
			if (currentAnimation != 3) {
				// Copying the current position into the prev and lastTick fields makes them equal
				// the current position. The currentAnimation check limits this to the tick that
				// first starts animation 3.
				prevPosX = lastTickPosX = posX;
				prevPosY = lastTickPosY = posY;
				prevPosZ = lastTickPosZ = posZ;
				playAnimation(3);
			}

			if (animationFrame >= 0) {
				// Yaw grows by 1.5 times rotationSpeed per tick, so a speed of 4 adds 6.
				rotationYaw += rotationSpeed * 1.5F;
			}

			return;
		}

		super.updateTasks();
	}

	public boolean hasFlag(int flag) {
		// Shift binds tighter than the bitwise and, so flag 2 masks the slot-17 byte with 1 << 2 =
		// 4.
		return (dataWatcher.getByte(17) & 1 << flag) != 0;
	}

	@Override
	protected String getHurtSound() {
		return sounds[2];
	}

	@Override
	protected String getDeathSound() {
		return sounds[3];
	}

	@Override
	public ItemModel getModel() {
		return ModelRegistry.load(sounds[4]);
	}

	@Override
	public void onProjectileHit(Entity projectile, int count, double x, double y) {

	}

	@Override
	public void onHurt(DamageSource source) {

	}

	private static void initSounds() {
		sounds = new String[] { "", "mob.elemental.attack", "mob.cavegoblin.hurt", "mob.cavegoblin.death", "troll_stone" };
	}

	static {
		// Runs at class load, so the table exists before the constructor reads entries 0 and 1.
		initSounds();
	}

}
