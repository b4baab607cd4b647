/*
 * Defines a large guard mob with 9000 health, whose sounds and model name sit in a static table
 * read by fixed index. The constructor registers charge, wander, watch and idle-look tasks plus a
 * target task. It also binds table sounds to specific frames of animations 1 to 4. Each task
 * update refreshes the target and the animation before the base task logic runs. Taking damage
 * also plays a hurt animation, and an entity that is no longer alive gets a zero speed modifier.
 */
package net.brironor.mob.newyear;

import net.raltenex.EntityGuard;
import net.brironor.mob.DamageSource;
import net.raltenex.EntityCategory;
import net.lannolor.feature.World;
import net.cyvevan.scale.ModelRegistry;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.A.effect.EffectType;

public class KrampusEntity extends EntityGuard {

	private static String[] sounds = {"", "mob.krampus.step", "mob.krampus.attack", "weapon.laser", "random.chain.c", "random.chain.c", "damage.barier", "mob.krampus.live", "mob.krampus.hurt", "mob.krampus.death", "newyear/krampus", "ambient.krampus"};

	public KrampusEntity(World worldIn) {
		super(worldIn);
		stepHeight = 1.5F;
		experienceValue = 35;
		setSize(1.5f, 1.5f);
		texture = sounds[0];
		addTask(0, MobAttributes.AttributeKeys.SWIM, EntityCategory.EntityFlags.PRIMARY);
		addTask(1, MobAttributes.AttributeKeys.CHARGE, EntityCategory.EntityFlags.PRIMARY);
		addTask(2, MobAttributes.AttributeKeys.WANDER, EntityCategory.EntityFlags.PRIMARY);
		addTask(3, MobAttributes.AttributeKeys.WATCH, EntityCategory.EntityFlags.SECONDARY);
		addTask(4, MobAttributes.AttributeKeys.LOOK_IDLE, EntityCategory.EntityFlags.SECONDARY);
		addTargetTask(MobAttributes.AttributeKeys.TARGET, EntityCategory.EntityFlags.SECONDARY);
		// animation id, frames, sound, volume
		addFrameSound(1, new int[]{10, 19}, sounds[1], 2.0f);
		addFrameSound(2, new int[]{20}, sounds[2], 2.0f);
		addFrameSound(3, new int[]{35}, sounds[3], 1.0f);
		// Animation 3 carries two frame sounds, entry 4 at frame 5 and entry 3 at frame 35.
		addFrameSound(3, new int[]{5}, sounds[4], 0.8f);
		addFrameSound(4, new int[]{3, 15, 20, 25}, sounds[5], 0.8f);
		addFrameSound(4, new int[]{21}, sounds[6], 1.0f);
	}

	@Override
	protected int getMaxHealth() {
		return 9000;
	}

	@Override
	public boolean isImmuneTo(EffectType effect) {
		// The four listed effects are never reported as immunities here, whatever the base class
		// would say. Every other effect defers to the base class.
		switch (effect) {
		case SLOWNESS:
		case WEAKNESS:
		case POISON:
		case BLEEDING:
			return false;
		default:
			return super.isImmuneTo(effect);
		}
	}

	@Override
	protected String getLivingSound() {
		return sounds[7];
	}

	@Override
	protected String getHurtSound() {
		return sounds[8];
	}

	@Override
	protected String getDeathSound() {
		return sounds[9];
	}

	@Override
	public int getExperienceValue() {
		// Triples the base value: if the base returns the 35 set above, this gives 105.
		return super.getExperienceValue() * 3;
	}

	@Override
	public float getEyeHeight() {
		return 0.3f;
	}

	@Override
	public ItemModel getModel() {
		return ModelRegistry.load(sounds[10]);
	}

	@Override
	protected String getTargetSound() {
		return sounds[11];
	}

	@Override
	public void onHurt(DamageSource source) {
		super.onHurt(source);
		playHurtAnimation();
	}

	@Override
	public void updateTasks() {
		// Target and animation are updated before the base tasks, so those tasks see this tick's
		// values.
		updateTarget();
		updateAnimation();
		super.updateTasks();
	}

	@Override
	protected double getSpeedModifier() {
		// A dead or dying entity gets 0 here instead of the base modifier.
		return isEntityAlive() ? super.getSpeedModifier() : 0.0D;
	}

}
