/*
 * A lava elemental boss built on HostileMob2's animation table: the constructor registers seven
 * animation slots, frame-timed sounds and an idle particle handler, then starts the emerge
 * animation. Enraged state is bit 4 of the int in data slot 17; it raises max food tenfold,
 * brightens the mob, doubles its box and adds lava particles. At zero food updateRotation bypasses
 * the parent and only advances the death animation. The BossDisplay methods report name, rage,
 * activity and health percentage, and the boss counts as inactive and casts no shadow while
 * emerging or dying.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.MobAttributes;
import net.cyvevan.scale.ModelRegistry;
import net.brironor.util.BossDisplay;
import net.lannolor.feature.World;

public class ElementalBoss extends HostileMob2 implements BossDisplay {
	//------------------------------------------------
	//  Numeric Constants
	//------------------------------------------------
	private final int ANIM_IDLE     = 0x0;
	private final int ANIM_MOVE     = 0x1;
	private final int ANIM_SKILL    = 0x2;
	/**
	 * ANIM_EXIT and ANIM_EXIT_ALT are the slots registered with the two one-shot emerge
	 * animations.
	 */
	private final int ANIM_EXIT     = 0x3;
	private final int ANIM_EXIT_ALT = 0x4;
	private final int ANIM_CAST     = 0x5;
	private final int ANIM_DEATH    = 0x6;
	
	private static String[] SOUND_NAMES;
	
	//------------------------------------------------
	//  Constructor and Initialization
	//------------------------------------------------
	public ElementalBoss(World gameWorld) {
		super(gameWorld);
		setSize(1.0F, 2.0F);
		name = SOUND_NAMES[0x0];
		collidable = false;
		moveSpeed = 0.8F;
		experienceValue = 30;
		
		
		registerAnimation(0x0, MobAttributes.AttributeKeys.IDLE, EntityCategory.EntityFlags.LOOP);
		registerAnimation(0x1, MobAttributes.AttributeKeys.WALK, EntityCategory.EntityFlags.LOOP);
		registerAnimation(0x2, MobAttributes.AttributeKeys.ATTACK, EntityCategory.EntityFlags.LOOP);
		registerAnimation(0x3, MobAttributes.AttributeKeys.EMERGE, EntityCategory.EntityFlags.ONCE);
		registerAnimation(0x4, MobAttributes.AttributeKeys.EMERGE_ALT, EntityCategory.EntityFlags.ONCE);
		registerAnimation(0x5, MobAttributes.AttributeKeys.SKILL, EntityCategory.EntityFlags.ONCE);
		registerAnimation(0x6, MobAttributes.AttributeKeys.DEATH, EntityCategory.EntityFlags.ONCE);
		
		
		// Each sound fires at the listed frame of its slot: frame 8 of the attack loop, frame 12
		// of the cast, and frame 0 of both emerge animations.
		registerAnimationSound(0x2, new int[] {0x8},  SOUND_NAMES[0x1], 1.0F);
		registerAnimationSound(0x5, new int[] {0xC},  SOUND_NAMES[0x2], 1.0F);
		registerAnimationSound(0x3, new int[] {0x0}, SOUND_NAMES[0x3], 1.0F);
		registerAnimationSound(0x4,  new int[] {0x0}, SOUND_NAMES[0x4],  1.0F);
		
		
		// Enraged: emit lava particles while idling
		registerAnimationHandler(0x0, new HostileMob2.AnimationHandler() {
			
			@Override
			public void onFrame(int frame) {
				// On about one frame in ten while enraged, a particle spawns within 0.65 widths of
				// the centre on each horizontal axis, half a block up, rising at up to 0.125.
				if(ElementalBoss.this.isEnraged() && ElementalBoss.this.rand.nextFloat() < 0.1) 
					world.spawnParticle("lava", posX + (ElementalBoss.this.rand.nextDouble() - 0.5) * width * 1.3, posY   + 0.5	, posZ + (ElementalBoss.this.rand.nextDouble() - 0.5) * width * 1.3, 0.0, ElementalBoss.this.rand.nextDouble() / 8.0, 0.0);
			}
		});
		
		// Begins in the emerge animation, so isActive is false while it plays.
		playAnimation(ANIM_EXIT);
			
	}

	@Override
	protected int getBaseMaxFood() {
		// getFoodPercent scales against this cap, so the same food reads very differently: 150
		// food is 50% calm but 5% enraged.
		return isEnraged() ?  3000 : 300;
	}
	
	@Override
	public float getBrightness(float delta) {
		float heal = super.getBrightness(delta);
		if(isEnraged()) heal *= 1.5F;
		return heal;
	}

	
	@Override
	protected void initData() {
		super.initData();
		dataWatcher.addObject(17, Integer.valueOf(0x0)); //Flags
		dataWatcher.addObject(18, Integer.valueOf(0x0));
	}
	
	
	@Override
	public void updateMovement() {
		super.updateMovement();
		updateAnimation();
	}
	
	@Override
	public void updateRotation() {
		if(isEnraged()) {
			// Reapplied on every enraged tick; setPosition rebuilds the bounding box at the
			// doubled size.
			setSize(2.0F, 4.0F);
			setPosition(posX, posY, posZ);
		}
		
		if(food <= 0) {
			hurtTime = 0x0;
			// The check stops the death animation restarting each tick, and the frame is advanced
			// by hand because the parent update is skipped by the return below.
			if(currentAnimation != ANIM_DEATH) playAnimation(ANIM_DEATH);
			if(animIndex >= 0x0) animFrame += animationSpeed;
			return;
		}

		
		
		super.updateRotation();
	}
	
	
	public boolean hasDataFlag(int flag) {
		// Tests one bit of the int in slot 17: a stored value of 16 makes hasDataFlag(4), the
		// enrage bit, true.
		return (dataWatcher.getInt(17) & (1 << flag)) != 0x0;
	}
	
	private boolean isEnraged() {
		return hasDataFlag(0x4);
	}
	
	//-------------------------------------------------------------------------
	//   SOUND SYSTEM
	//-------------------------------------------------------------------------
	@Override
	protected String getHurtSound() {
	    return SOUND_NAMES[0x5];
	}
	
	@Override
	protected String getDeathSound() {
	    return SOUND_NAMES[0x6];
	}
	
	@Override
	public ItemModel getModel() {
		return ModelRegistry.load(SOUND_NAMES[0x7]);
	}
	
	@Override
	public String getBossName() {
		return SOUND_NAMES[0x8];
	}
	
	@Override
	public boolean isBossEnraged() {
		return isEnraged();
	}
	
	@Override
	public boolean isActive() {
		return currentAnimation != ANIM_EXIT && currentAnimation != ANIM_EXIT_ALT && currentAnimation != ANIM_DEATH;
	}
	
	@Override
	public int getFoodPercent() {
		// Computes 100 divided by the cap, times food, rounded: 300 food of 300 gives 100, and 299
		// gives 100 as well after rounding.
		return Math.round((100.0F / getBaseMaxFood()) * food);
	}
	
	@Override
	public void onDeath(DamageSource source) {
	}
	
	@Override
	public float getShadowSize() {
		return isActive() ? super.getShadowSize() : 0.0F;
	}
	
	static {
		SOUND_NAMES = new String[] {
				"",
				"mob.elemental.attack",
				"mob.elemental.skill",
				"mob.elemental.exit",
				"mob.elemental.exit",
				"mob.elemental.hurt",
				"mob.elemental.death",
				"dungeon/golem/elemental",
				"§4Лавовый элементаль"     //Name
		};
	}
}
