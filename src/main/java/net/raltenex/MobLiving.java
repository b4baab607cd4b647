/*
 * Gives every living mob its per-update life cycle, movement physics, damage handling and timed
 * effects on top of Entity. Health is kept in the food field: attackEntityFrom lowers it through
 * damageFood inside a hurt-resistance window, and getMaxFood caps it from the movement kind and
 * the active effects. Once food reaches zero, onLivingUpdate counts deathTimer up and removes the
 * mob. onLivingUpdateMovement drives motion through updateMovementState, which eases toward lerp
 * targets, runs updateAI unless movement is blocked, starts jumps and calls moveEntityWithHeading;
 * each medium branch there ends in moveEntity, scaled by getPotionSpeedMultiplier. The effects
 * list is null until the first addEffect, is read by the speed, armor, breathing and particle
 * code, and ticks once every 20 movement updates.
 */
package net.raltenex;

import java.util.ArrayList;
import java.util.List;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.garrobex.effect.Effect;
import net.A.effect.EffectType;
import net.brironor.entity.movement.Movement;
import net.brironor.entity.particle.ParticleShape;
import net.brironor.block.ItemStack;
import net.brironor.util.AxisAlignedBB;
import net.brironor.util.Material;
import net.lannonia.for_.MathHelper;
import net.brironor.core.HitResult;
import net.lannonia.for_.NBTTagCompound;
import net.brironor.util.SoundCategory;
import net.brironor.util.Vec3;
import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.lannolor.feature.World;
import net.minecraft.B.xab;

public abstract class MobLiving extends Entity {

	/*
	 * Hooks that the mob kinds fill in. Each default does what a plain mob does.
	 */

	/** Moves the mob one tick, before its AI runs. */
	public void updateMovement() {
	}

	/** Lets the mob pick its next goal; a plain mob wanders. */
	protected void updateAI() {
		// updateWander also calls findTargetLocation, so this default hook may despawn the mob
		// when no player is near.
		this.updateWander();
	}

	protected void updateAiTick() {
	}

	/** Refreshes the mob's state from its data. */
	public void updateState() {
	}

	/** Puts the mob back to its first state. */
	public void reset() {
	}

	/** The running action ended. */
	public void finishAction() {
	}

	/** The mob goes for target, distance blocks away. */
	protected void attackEntity(Entity target, float distance) {
	}

	/** The mob was hit by source for amount; true if the hit counted. */
	public boolean onAttack(DamageSource source, int amount) {
		// Goes straight to attackEntityFrom, so a subclass that overrides either method changes
		// how every routed hit lands.
		return this.attackEntityFrom(source, amount);
	}

	/** entity bumped into the mob. */
	public void onCollideWith(Entity entity) {
	}

	/** The player bumped into the mob. */
	public void onCollideWithPlayer() {
	}

	/** The mob landed on entity after falling distance blocks. */
	protected void onLanding(Entity entity, float distance) {
	}

	/** The entity the mob should go for now, or null. */
	protected Entity findTarget() {
		return null;
	}

	/** The entity that leads the mob along its path, or null to walk by itself. */
	protected Entity createNavigator() {
		return null;
	}

	protected boolean isAIEnabled() {
		return false;
	}

	public boolean isActive() {
		// Only checks the dead flag, unlike isEntityAlive. A mob whose food has reached zero stays
		// active for the up to 21 updates before onLivingUpdate calls setDead.
		return !this.isDead;
	}

	public boolean canClimb() {
		return false;
	}

	protected boolean canDespawn() {
		return true;
	}

	protected boolean isAggressive() {
		return false;
	}

	protected boolean isFireProof() {
		return this.fireImmune;
	}

	/** How many items the mob drops when it dies. */
	protected int getLootCount() {
		return 0;
	}

	protected int getDropItem() {
		// Reads the same hook that dropLoot uses, so overriding getDropItemId changes both.
		return this.getDropItemId();
	}

	protected int getXpDrop() {
		// Same source as getExperiencePoints: 80 unless getExperienceValue is overridden.
		return this.getExperienceValue();
	}

	public int getExperiencePoints() {
		return this.getExperienceValue();
	}

	protected int getBaseHealth() {
		return 20;
	}

	protected int getBaseMaxFood() {
		return this.getMaxFood();
	}

	public int getFoodPercent() {
		// Integer arithmetic that truncates: food 15 of a maximum of 20 gives 1500 / 20 = 75, and
		// 7 of 30 gives 23. A maximum of zero or less returns 0 instead of dividing by zero.
		int max = this.getMaxFood();
		return max <= 0 ? 0 : this.food * 100 / max;
	}

	public int getHealthWatch() {
		// Returns food itself, the same value as getFoodLevel.
		return this.food;
	}

	protected float getMovementSpeed() {
		return this.moveSpeed;
	}

	public float getScaleFactor() {
		return this.scaleFactor;
	}

	public float getWidth() {
		return this.width;
	}

	public float getBrightnessLevel(float partialTicks) {
		return this.getBrightness(partialTicks);
	}

	/** Red level of the tint laid over the mob while it is hurt or dying: the light where it stands. */
	public float getDeathTint(float partialTicks) {
		return this.getBrightness(partialTicks);
	}

	/** Texture used when the mob's texture is not a downloaded picture: its skin, else its texture. */
	public String getShadowAlpha() {
		String skin = this.getSkinTexture();
		// getSkinTexture returns null here, so a plain mob falls back to texture, which may itself
		// be null.
		return skin != null ? skin : this.texture;
	}

	/** True while any effect is on the mob; a marker is drawn over its head then. */
	public boolean hasBuff() {
		// effects stays null until the first addEffect, so the null check comes before isEmpty.
		return this.effects != null && !this.effects.isEmpty();
	}

	/** True while the mob is stunned; a status marker is drawn over its head then. */
	public boolean hasStatusBar() {
		// stunCount is counted down in onLivingUpdateMovement, one stack per 60 updates.
		return this.stunCount > 0;
	}

	/** Width factor of the bar drawn over the mob; 1 is the full 50 label pixels. */
	public float healthRatio = 1.0F;

	/** Picture of what the mob holds, drawn beside its name, or null for none. */
	public net.lannonia.HeldItem heldItem;

	/** Tentacle angles and wobble of swimming mobs, with the values of the last tick; 0 for others. */
	public float prevTentacleX, tentacleX, prevTentacleY, tentacleY, prevTentacleZ, tentacleZ;
	public float prevWobble, wobble, wobbleSpeed;

	public int getAttackStrength() {
		return 2;
	}

	/** Ticks between two of the mob's idle sounds. */
	public int getTalkInterval() {
		return 80;
	}

	protected int getSoundInterval() {
		// 80 by default, through getTalkInterval.
		return this.getTalkInterval();
	}

	protected int getHurtSoundId() {
		return 0;
	}

	/** How many of this mob may be spawned in one chunk. */
	protected int getMaxSpawnLimit() {
		return 4;
	}

	/** How much the mob likes to walk to x, y, z; higher is better. */
	protected float getBlockPathWeight(int x, int y, int z) {
		return 0.0F;
	}

	public int getMobType() {
		return 0;
	}

	public String getBossName() {
		return this.getName();
	}

	public boolean isBossEnraged() {
		return false;
	}

	/** The skin the mob is drawn with, or null for its default texture. */
	public String getSkinTexture() {
		return null;
	}

	/** The same as isEffectActive. */
	public boolean hasEffect(EffectType type) {
		return this.isEffectActive(type);
	}

	/** The same as isEffectActive. */
	public boolean isAffectedBy(EffectType type) {
		return this.isEffectActive(type);
	}

	/** Puts the effect on the mob for ticks ticks. */
	public void setEffectDuration(EffectType type, int ticks) {
		this.addEffect(type, ticks);
	}

	/** True if the effect cannot be put on this mob. */
	public boolean isImmuneTo(EffectType type) {
		// canApplyEffect draws a random number for STUN, so two calls with the same type can give
		// different answers.
		return !this.canApplyEffect(type);
	}

	/** The kind of creature this is; undefined unless a subtype says otherwise. */
	public CreatureType getCreatureType() {
		return CreatureType.UNDEFINED;
	}

	/** Age the mob has reached, in levels; some unit kinds grow stronger with it. */
	public int age;
	/** Charge used by powered equipment and units. */
	public int energy;
	/** How far away, in blocks, the mob notices a target. */
	protected int detectRange = 16;

	/** Whether the mob is swimming. */
	public boolean isSwimming() {
		return this.isInWater();
	}

	/** True when no block stands between this mob's eyes and entity's eyes. */
	public boolean canSee(Entity entity) {
		// rayTraceBlocks returns null when no block is hit between the two points, so null means a
		// clear line. For a MobLiving, the eye is at 0.85 of its height above posY.
		return this.worldObj.rayTraceBlocks(Vec3.create(this.posX, this.posY + this.getEyeHeight(), this.posZ),
				Vec3.create(entity.posX, entity.posY + entity.getEyeHeight(), entity.posZ)) == null;
	}

	/** Height of the unit's body up to its eyes, set by its unit kind. */
	public float bodyHeight = 1.62F;
	/** Model animation key the mob is drawn in now (an ordinal of MobAttributes.AttributeKeys). */
	public int animationState;
	/** Control keys the unit holds down. */
	private final HeldKeys keys = new HeldKeys();

	public HeldKeys getKeys() {
		// Returns the one final instance held by this mob, so callers change the held keys in
		// place.
		return this.keys;
	}

	/** Set when the mob attacked this tick; it then stops to throw or strike instead of walking on. */
	protected boolean hasAttacked;
	/** Texture the mob is drawn with, or null for its model's own. */
	public String texture;
	/** The unit kind that decides how the mob moves, or null for a plain walker. */
	public net.aldavio.String.ArrowKeys movementType;

	/** The same generator as rand. */
	protected final java.util.Random random = this.rand;

	/**
	 * prevMotionY and lastPosY hold the values from the end of the last updateMovementState. The
	 * ground-jump test compares them with the current ones to confirm the mob is not moving
	 * vertically.
	 */
	private double prevMotionY = 0.0D;
	private double lastPosY = 0.0D;

	/**
	 * Shared by every effect reader. Each of them checks for null first, and addEffect creates the
	 * list on first use.
	 */
	public List<Effect> effects = null;
	
	/**
	 * Counts onLivingUpdateMovement calls. At 20 it resets and every effect ticks once; its parity
	 * also decides which updates draw aura particles.
	 */
	private int effectTimer = 0;

	public int maxHealth;

	public int damageCount;

	public int spawnTicks;

	public int sleepTicks;

	public int variant;

	public Movement movement = Movement.WALKING;

	public int regenTimer;
	public int healTimer;
	public int viewTimer = 0;
	/** The animation tape the mob plays, as chosen by its behavior. */
	public EntityCategory.EntityFlags tape;
	/** Index of the animation key the tape plays, or -1 before any was chosen. */
	public int tapeIndex = -1;
	/** Ticks the current tape has played. */
	public float tapeTime;
	public boolean hasEffects;
	public boolean fireImmune;
	public boolean jumping;
	public boolean isClimbing;
	public boolean recentlyHurt;
	public boolean inPortal;
	public boolean isSwinging;
	public int attackDuration;
	public float randomOffset;
	public float wanderSpeed;
	public float bodyYaw;
	public float prevBodyYaw;
	protected float prevSwingAmount;
	protected float swingAmount;
	protected float walkDistance;

	protected float prevWalkDistance;
	protected boolean canMove;
	public String name;
	protected boolean isVisible;
	protected float lookPitch;
	protected String cachedName;
	protected float scaleFactor;
	protected int killScore;
	protected float prevLookYaw;
	public boolean isStuck;
	public float moveSpeed;
	public float flySpeed;
	public float prevSwingProgress;
	public float swingProgress;
	/**
	 * Works as the mob's health: damageFood subtracts from it, isEntityAlive needs it above 0, a
	 * value of 0 or less starts the death countdown, and it is saved as a short.
	 */
	public int food;
	public int prevFood;
	/**
	 * Compared with a random draw in onLivingUpdate to time idle sounds. It starts at 0, so the
	 * first sound can come early.
	 */
	private int idleTicks;
	public int hurtTime;
	public int maxHurtTime;
	public float attackAngle;
	public int deathTimer;
	public int attackTime;
	public float prevCameraPitch;
	public float cameraPitch;

	protected boolean hasDied;

	public int lastAttackId;

	public float randomScale;
	public float prevLimbYaw;

	public float limbYaw;

	public float limbSwing;

	/**
	 * Kept for 60 updates after a player hit and cleared in onLivingUpdate once lastAttackTicks
	 * reaches 0.
	 */
	protected AbstractPlayer lastAttacker;
	protected int lastAttackTicks;
	public int stunCount;
	public int stunTicks;
	/**
	 * The lerp target and steps come from setPositionAndRotationLerp. updateMovementState spends
	 * one step per call and covers 1/lerpSteps of the remaining gap each time.
	 */
	protected int lerpSteps;
	protected double lerpX;
	protected double lerpY;
	protected double lerpZ;
	protected double lerpYaw;
	protected double lerpPitch;
	float fallDist;
	protected int lastDamage;
	protected int wanderTimer;
	protected float moveStrafe;
	protected float moveForward;
	protected float rotationSpeed;
	public boolean isJumping;
	/**
	 * Set by subclasses or AI, and spent by applyJumpBoost on the first update the mob is on the
	 * ground.
	 */
	protected float pendingJumpBoost;
	protected float homeYaw;
	protected float friction;
	/**
	 * The entity updateWander turns toward. targetTimer limits how many updates it is kept.
	 */
	private Entity targetEntity;
	protected int targetTimer;
	public byte flags = 0;

	/**
	 * Field initializers such as movement = WALKING and effects = null have already run when this
	 * body starts. That lets getMaxFood at the food assignment use them. Overrides called here run
	 * before any subclass field is set.
	 */
	public MobLiving(World world) {
		super(world);

		this.attackDuration = 20;

		this.bodyYaw = 0.0F;

		this.prevBodyYaw = 0.0F;

		this.canMove = true;

		// The static block has filled SOUNDS by the time the class is used, so index 0 is already
		// in place.
		this.name = SOUNDS[0];
		this.isVisible = true;

		this.lookPitch = 0.0F;

		this.cachedName = null;

		this.scaleFactor = 1.0F;

		this.killScore = 0;

		this.prevLookYaw = 0.0F;

		this.isStuck = false;

		this.moveSpeed = 0.1F;

		this.flySpeed = 0.02F;

		this.attackAngle = 0.0F;

		this.deathTimer = 0;

		this.attackTime = 0;

		this.hasDied = false;

		this.lastAttackId = -1;

		// Gives a value in [0.1, 1.0).
		this.randomScale = (float) (Math.random() * 0.8999999761581421D + 0.10000000149011612D);

		this.lastAttacker = null;

		this.lastAttackTicks = 0;

		this.stunCount = 0;

		this.stunTicks = 0;

		this.fallDist = 0.0F;

		this.lastDamage = 0;

		this.wanderTimer = 0;

		this.isJumping = false;

		this.pendingJumpBoost = 0.0F;

		this.homeYaw = 0.0F;

		this.friction = 0.7F;

		this.targetTimer = 0;

		this.food = this.getMaxFood();

		this.preventEntitySpawning = true;

		// Gives a value in [0.01, 0.02).
		this.wanderSpeed = (float) (Math.random() + 1.0D) * 0.01F;

		this.setPosition(this.posX, this.posY, this.posZ);

		// Gives a value in [0, 12398).
		this.randomOffset = (float) Math.random() * 12398.0F;

		// Stores a number in [0, 6.283) straight into rotationYaw.
		this.rotationYaw = (float) (Math.random() * 3.1415927410125732D * 2.0D);

		this.stepHeight = 0.5F;

		this.maxHealth = 20;
		this.sleepTicks = 0;

		this.recentlyHurt = false;
	}

	@Override
	protected void entityInit() {
	}

	public boolean canAttackEntity(Entity entity) {
		// Runs the same eye-to-eye block test as canSee.
		return this.worldObj.rayTraceBlocks(
				Vec3.create(this.posX, this.posY + this.getEyeHeight(), this.posZ),
				Vec3.create(entity.posX, entity.posY + entity.getEyeHeight(),
						entity.posZ)) == null;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public boolean canBeCollidedWith() {
		return !this.isDead;
	}

	@Override
	public boolean isNotSpectator() {
		return !this.isDead;
	}

	@Override
	public float getEyeHeight() {
		// For example, a height of 1.8 gives an eye height of 1.53.
		return this.height * 0.85F;
	}

	public int getExperienceValue() {
		return 80;
	}
 

	/**
	 * A random float used as a multiplier when playing sounds
	 */
	public float getSoundPitch() {
		// The difference of two uniform draws gives a triangular spread in (-0.2, 0.2) around 1.0,
		// so most pitches stay near 1.0.
		return (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F;
	}

	/**
	 * Plays living's sound at its location
	 */
	public void playLivingSound() {

		String sound = this.getLivingSound();

		// getLivingSound returns null by default, so a plain mob makes no idle sound.
		if (sound != null) {
			this.worldObj.playSoundAtEntity(this, sound, this.getSoundVolume(),
					this.getSoundPitch());
		}

	}

	protected void playSound(String sound, float volume, float pitch) {
		this.worldObj.playSoundAtEntity(this, sound, volume, pitch);
	}

	protected void playHurtSound() {
		// The volume is the mob's own volume times the category's volume.
		playSound(SOUNDS[1], getSoundVolume() * SoundCategory.MACHINES.volume, 
				getSoundPitch());
	}

	@Override
	public void onLivingUpdate() {
		// viewTimer counts every onLivingUpdate call and is never reset here.
		++this.viewTimer;
		// Saved before super runs, so getSwingProgress can blend the old and new values.
		this.prevSwingProgress = this.swingProgress;
		super.onLivingUpdate();

		// idleTicks is compared before the increment. After a sound it resets to
		// -getTalkInterval() (-80 by default), so at least 81 updates pass before the next
		// sound can play. After that, the chance rises by 1 in 1000 per update.
		if (this.rand.nextInt(1000) < this.idleTicks++) {
			this.idleTicks = -this.getTalkInterval();
			
			this.playLivingSound();
		}
		
		// Suffocation tries 1 damage on every update. Because of the hurt-resistance window in
		// attackEntityFrom, a hit only lands about every 11 updates: the first sets
		// hurtResistantTime to 20, repeats are rejected while it is above 10, and it falls by one
		// per update.
		if (this.isEntityAlive() && this.isEntityInsideOpaqueBlock()) {
			this.attackEntityFrom(DamageSource.inWall, 1);
		}
		// Fire is cleared on every update for fire-immune mobs and on the client.
		if (this.isImmuneToFire || this.worldObj.isRemote) {
			this.fire = 0;
		}
		// The mob loses air only while alive, inside water, slime or smoke, and with none of its
		// three breathing sources active: the movement kind, WATER_BREATHING or AIR_BUBBLE.
		if (this.isEntityAlive()
				&& (this.isInsideOfMaterial(Material.WATER)
						|| this.isInsideOfMaterial(Material.SLIME) || this.isInsideOfMaterial(Material.SMOKE))
				&& !this.movement.canBreathe(this)
				&& !this.isEffectActive(EffectType.WATER_BREATHING)
				&& !this.isEffectActive(EffectType.AIR_BUBBLE)) {
			--this.air;
			// Air drops by one per update. Each time it reaches -20 it resets to 0, bubbles appear
			// and 2 drown damage is dealt, so once air is gone the mob is hit every 20 updates.
			if (this.air == -20) {
				this.air = 0;

				for (int i = 0; i < 8; ++i) {
					float offsetX = this.rand.nextFloat()
							- this.rand.nextFloat();
					float offsetY = this.rand.nextFloat()
							- this.rand.nextFloat();
					float offsetZ = this.rand.nextFloat()
							- this.rand.nextFloat();
					this.worldObj.spawnParticle(SOUNDS[2], this.posX + offsetX,
							this.posY + offsetY, this.posZ + offsetZ, this.motionX,
							this.motionY, this.motionZ);
				}

				this.attackEntityFrom(DamageSource.drown, 2);
			}

			this.fire = 0;
		} else {
			// Out of the liquid, air is set back in full from the movement kind on every update
			// rather than refilled gradually.
			this.air = this.movement.getAir(this);
		}

		this.prevCameraPitch = this.cameraPitch;

		if (this.attackTime > 0) {
			--this.attackTime;
		}

		if (this.hurtTime > 0) {
			--this.hurtTime;
		}

		if (this.hurtResistantTime > 0) {
			--this.hurtResistantTime;
		}

		// Counts only while food is 0 or less. The check is deathTimer > 20, so removal happens on
		// the 21st such update, with 20 particles spread over the mob's box.
		if (this.food <= 0) {
			++this.deathTimer;
			if (this.deathTimer > 20) {
				this.onRemoveAfterDeath();
				this.setDead();

				for (int i = 0; i < 20; ++i) {
					double velX = this.rand.nextGaussian() * 0.02D;
					double velY = this.rand.nextGaussian() * 0.02D;
					double velZ = this.rand.nextGaussian() * 0.02D;
					this.worldObj.spawnParticle(SOUNDS[3],
							this.posX + this.rand.nextFloat() * this.width * 2.0F
									- this.width,
							this.posY + this.rand.nextFloat() * this.height,
							this.posZ + this.rand.nextFloat() * this.width
									* 2.0F - this.width, velX, velY, velZ);
				}
			}
		}

		// Each attackEntityFrom credit sets lastAttackTicks to 60, so lastAttacker survives 60
		// updates and is then cleared.
		if (this.lastAttackTicks > 0) {
			--this.lastAttackTicks;
		} else {
			this.lastAttacker = null;
		}

		// Stored last, so the next onLivingUpdateMovement measures a full update's change and
		// renderers can blend between the two values.
		this.prevWalkDistance = this.walkDistance;
		this.prevBodyYaw = this.bodyYaw;
		this.prevRotationYaw = this.rotationYaw;
		this.prevRotationPitch = this.rotationPitch;
	}

	/**
	 * Each particle starts 10 times its velocity away from a random point in the mob's box,
	 * against the direction it travels.
	 */
	public void spawnExplosionParticle() {
		for (int i = 0; i < 20; ++i) {
			double velX = this.rand.nextGaussian() * 0.02D;
			double velY = this.rand.nextGaussian() * 0.02D;
			double velZ = this.rand.nextGaussian() * 0.02D;
			double spread = 10.0D;
			this.worldObj.spawnParticle(SOUNDS[4], this.posX
					+ this.rand.nextFloat() * this.width * 2.0F - this.width
					- velX * spread,
					this.posY + this.rand.nextFloat() * this.height - velY
					* spread,
					this.posZ + this.rand.nextFloat() * this.width * 2.0F
					- this.width - velZ * spread,
					velX, velY, velZ);
		}

	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		this.prevSwingAmount = this.swingAmount;
		// swingAmount restarts at 0 on every update. onLivingUpdateMovement then eases it from 0
		// toward its target.
		this.swingAmount = 0.0F;

	}

	@Override
	public void setPositionAndRotationLerp(double x, double y, double z,
			float yaw, float pitch, int steps) {
		this.yOffset = 0.0F;
		this.lerpX = x;
		this.lerpY = y;
		this.lerpZ = z;
		this.lerpYaw = yaw;
		this.lerpPitch = pitch;
		// updateMovementState uses these, spending one step per call until lerpSteps reaches 0.
		this.lerpSteps = steps;
	}

	@Override
	public void onLivingUpdateMovement() {
		super.onLivingUpdateMovement();
		// Each stun stack lasts 60 updates. With stunCount 2 and stunTicks 0, the timer is set to
		// 60 and counted down twice, so the stun ends after 120 updates.
		if (this.stunCount > 0) {
			if (this.stunTicks <= 0) {
				this.stunTicks = 60;
			}

			--this.stunTicks;
			if (this.stunTicks <= 0) {
				--this.stunCount;
			}
		}

		this.updateMovementState();
		// The movement done since the previous positions were stored decides whether the body
		// turns toward the walking direction.
		double deltaX = this.posX - this.prevPosX;
		double deltaZ = this.posZ - this.prevPosZ;
		float distance = MathHelper.sqrtDouble(deltaX * deltaX + deltaZ * deltaZ);
		float targetYaw = this.bodyYaw;
		float walked = 0.0F;

		this.prevSwingAmount = this.swingAmount;
		float swingTarget = 0.0F;
		// Movement above 0.05 blocks counts as walking. walked is three times the distance and is
		// added to walkDistance for the limb animation.
		if (distance > 0.05F) {
			swingTarget = 1.0F;
			walked = distance * 3.0F;
			// Converts the walking direction to a yaw: atan2 gives the angle from +X in degrees,
			// and subtracting 90 makes +Z face 0.
			targetYaw = (float) Math.atan2(deltaZ, deltaX) * 180.0F / 3.141593F - 90.0F;
		}

		// While an arm swing is running, the body turns toward the head's yaw instead of the
		// walking direction.
		if (this.swingProgress > 0.0F) {
			targetYaw = this.rotationYaw;
		}

		if (!this.onGround) {
			swingTarget = 0.0F;
		}

		// Moves 30% of the way each update. From 0 toward 1 that gives 0.3, then 0.51, then 0.657.
		this.swingAmount += (swingTarget - this.swingAmount) * 0.3F;

		float yawDiff;
		// These loops wrap the difference into [-180, 180), so the body turns the short way: 190
		// becomes -170.
		for (yawDiff = targetYaw - this.bodyYaw; yawDiff < -180.0F; yawDiff += 360.0F) {
		}

		while (yawDiff >= 180.0F) {
			yawDiff -= 360.0F;
		}

		this.bodyYaw += yawDiff * 0.3F;
		float headDiff;
		for (headDiff = this.rotationYaw - this.bodyYaw; headDiff < -180.0F; headDiff += 360.0F) {
		}

		while (headDiff >= 180.0F) {
			headDiff -= 360.0F;
		}

		// The head counts as facing backwards when it is more than 90 degrees from the body.
		// walked is then negated so the limbs animate in reverse.
		boolean backwards = headDiff < -90.0F || headDiff >= 90.0F;
		// The head may turn at most 75 degrees from the body; the body is then set behind the head
		// by that clamped amount.
		if (headDiff < -75.0F) {
			headDiff = -75.0F;
		}

		if (headDiff >= 75.0F) {
			headDiff = 75.0F;
		}

		this.bodyYaw = this.rotationYaw - headDiff;
		// 2500 is 50 squared. Past 50 degrees the body turns a further 20% toward the head: a head
		// offset of 60 leaves the body 48 degrees behind.
		if (headDiff * headDiff > 2500.0F) {
			this.bodyYaw += headDiff * 0.2F;
		}

		if (backwards) {
			walked *= -1.0F;
		}

		// The previous values are shifted by 360 so that blending from prev to current takes the
		// short way. For example, prev 170 and current -170 differ by -340, so prev becomes -190
		// and the difference is 20.
		while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
			this.prevRotationYaw -= 360.0F;
		}

		while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
			this.prevRotationYaw += 360.0F;
		}

		while (this.bodyYaw - this.prevBodyYaw < -180.0F) {
			this.prevBodyYaw -= 360.0F;
		}

		while (this.bodyYaw - this.prevBodyYaw >= 180.0F) {
			this.prevBodyYaw += 360.0F;
		}

		while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
			this.prevRotationPitch -= 360.0F;
		}

		while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
			this.prevRotationPitch += 360.0F;
		}

		this.walkDistance += walked;

		this.effectTimer++;
		if (this.effectTimer >= 20) {
			this.effectTimer = 0;
			if (this.effects != null) {
				Effect toremove = null;
				// Every effect counts down one step per 20-update cycle; a negative time never runs
				// out. Only the last effect that ran out is removed, and at most one per cycle.
				// Removing it after the loop avoids changing the list while iterating it.
				for (Effect effect : this.effects) {
					if (effect.tick()) {
						toremove = effect;
					}
				}
				if (toremove != null) {
					this.removeEffect(toremove);
				}
			}
		}

		// CLOAKED stops every effect particle below, whatever effects are on the mob.
		if (this.effects != null
				&& !this.isEffectActive(EffectType.CLOAKED)) {
			for (Effect effect : this.effects) {
				switch (effect.type) {
				case AURA_BLUE:
				case AURA_GREEN:
				case AURA_ORANGE:
				case AURA_CYAN:
					// Aura particles appear on even effectTimer values only, four at a time, with
					// i * 90 passed in the first velocity slot together with the width and the
					// color.
					if (this.effectTimer % 2 == 0) {
						long color = 0L;
						switch (effect.type) {
						case AURA_BLUE:
							color = 2069992L;
							break;
						case AURA_GREEN:
							color = 5097822L;
							break;
						case AURA_ORANGE:
							color = 12619822L;
							break;
						case AURA_CYAN:
							color = 65535L;
							break;
						default:
							break;
						}

						// The same four-angle spread is used for each of the four aura colors.
						for (int i = 0; i < 4; ++i) {
							this.worldObj.spawnParticle(SOUNDS[7], this.posX,
									this.posY - this.yOffset, this.posZ,
									(double) (i * 90), (double) this.width,
									(double) color);
						}
					}
					break;
				case REGENERATION:
					for (int i = 0; i < 2; ++i) {
						this.worldObj.spawnParticle(SOUNDS[5], this.posX
								+ (this.rand.nextDouble() - 0.5D) * this.width,
								this.posY
								+ this.rand.nextDouble()
								- this.yOffset,
								this.posZ
								+ (this.rand.nextDouble() - 0.5D)
								* this.width,
								(this.rand.nextDouble() - 0.5D) * 2.0D, -0.98D,
								(this.rand.nextDouble() - 0.5D) * 2.0D);
					}
					break;
				case CHILLED:
				case FROZEN:
					for (int i = 0; i < 2; ++i) {
						this.worldObj.spawnParticle(SOUNDS[6],
								this.posX + (this.rand.nextDouble() - 0.5D),
								this.posY + this.rand.nextDouble()
								- this.yOffset,
								this.posZ + (this.rand.nextDouble() - 0.5D),
								(this.rand.nextDouble() - 0.5D) * 2.0D, -0.98D,
								(this.rand.nextDouble() - 0.5D) * 2.0D);
					}
					break;
				case SPEED:
					for (int i = 0; i < 2; ++i) {
						this.worldObj.spawnParticle(SOUNDS[8],
								this.posX
								+ (this.rand.nextFloat() - 0.5F)
								* 0.5F,
								this.posY - this.yOffset, this.posZ
								+ (this.rand.nextFloat() - 0.5F)
								* 0.5F, 0.0D, 0.019999999552965164D, 0.0D);
					}
					break;
				case SPARKS:
					for (int i = 0; i < 2; ++i) {
						this.worldObj.spawnParticle(SOUNDS[9], this.posX
								+ (this.rand.nextFloat() - 0.5F) * this.width,
								this.posY - this.yOffset
								+ this.rand.nextFloat() * this.height,
								this.posZ
								+ (this.rand.nextFloat() - 0.5F)
								* this.width, 0.0D,
								0.019999999552965164D, 0.0D);
					}
					break;
				case POISON:
					for (int i = 0; i < 2; ++i) {
						double angle = this.rand.nextFloat() * 2.0F
								* 3.141592653589793D;
						this.worldObj.spawnParticle(SOUNDS[10], this.posX, this.posY
								+ this.height / 2.0F - this.yOffset, this.posZ, Math.sin(angle), -0.009999999776482582D, Math.cos(angle));
					}
					break;
				case BLEEDING:
					for (int i = 0; i < 1; ++i) {
						double angle = this.rand.nextFloat() * 2.0F
								* 3.141592653589793D;
						this.worldObj.spawnParticle(SOUNDS[11], this.posX, this.posY
								- this.yOffset / 2.0F, this.posZ, Math.sin(angle) * 0.4000000059604645D,
								-0.009999999776482582D, Math.cos(angle)
								* 0.4000000059604645D);
					}
					break;
				case SLIMED:
					for (int i = 0; i < 6; ++i) {
						double angle = this.rand.nextFloat() * 2.0F
								* 3.141592653589793D;
						double radius = (this.rand.nextFloat() - 0.5F)
								* this.width;
						this.worldObj.spawnParticle(SOUNDS[12], this.posX + radius
								* Math.sin(angle), this.posY
								- this.yOffset + 0.30000001192092896D, this.posZ + radius
								* Math.cos(angle), Math.cos(angle) * 0.009999999776482582D,
								-0.009999999776482582D,
								Math.sin(angle) * 0.009999999776482582D);
					}
					break;
				case LOVE:
					this.worldObj.spawnParticle(SOUNDS[13],
							this.posX + this.rand.nextFloat() * this.width
							* 2.0F - this.width,
							this.posY - this.yOffset
							+ this.rand.nextFloat() * this.height, this.posZ
							+ this.rand.nextFloat() * this.width
							* 2.0F - this.width, 0.0D, 0.0D, 0.0D);
					// Drawn towards nearby characters carrying gas.
					for (MobLiving character : this.worldObj.getEntitiesWithinAABB(MobLiving.class,
							this.boundingBox.expand(2.0D, 2.0D, 2.0D))) {
						if (character.isEffectActive(EffectType.GAS)) {
							this.motionX += (character.posX - this.posX) * 0.01D;
							this.motionZ += (character.posZ - this.posZ) * 0.01D;
						}
					}
					break;
				case GAS:
					this.worldObj.spawnParticle(SOUNDS[14],
							this.posX + this.rand.nextFloat() * this.width
							* 2.0F - this.width,
							this.posY - this.yOffset
							+ this.rand.nextFloat() * this.height, this.posZ
							+ this.rand.nextFloat() * this.width
							* 2.0F - this.width, 0.0D, 0.0D, 0.0D);
					break;
				case GILDED:
					this.worldObj.spawnParticle(SOUNDS[15],
							this.posX + this.rand.nextFloat() * this.width
							* 2.0F - this.width,
							this.posY - this.yOffset
							+ this.rand.nextFloat() * this.height, this.posZ
							+ this.rand.nextFloat() * this.width
							* 2.0F - this.width, 0.0D, 0.1D,
							0.0D);
					break;
				case FORTIFIED:
					// Only while the effect's time is above 3598 does this emit 500 particles per
					// update.
					if (effect.time > 3598) {
						for (int i = 0; i < 500; ++i) {
							double angle = this.rand.nextFloat() * 2.0F
									* 3.141592653589793D;
							double radius = (this.rand.nextFloat() - 0.5F)
									* (this.width + 1.0F);
							this.worldObj.spawnParticle(SOUNDS[16], this.posX + radius
									* Math.sin(angle),
									this.posY - this.yOffset
									+ this.rand.nextFloat() * 2.0F, this.posZ + radius
									* Math.cos(angle), Math.cos(angle)
									* 0.009999999776482582D,
									-0.009999999776482582D,
									Math.sin(angle) * 0.009999999776482582D);
						}
					}
					break;
				case SHROUDED:
					// The SHROUDED particles depend on xab.interface__2() as well as on the
					// effect.
					if (xab.interface__2()) {
						for (int i = 0; i < 6; ++i) {
							double angle = this.rand.nextFloat() * 2.0F
									* 3.141592653589793D;
							double radius = (this.rand.nextFloat() - 0.5F)
									* this.width;
							this.worldObj.spawnParticle(SOUNDS[17], this.posX + radius
									* Math.sin(angle), this.posY
									- this.yOffset + 0.30000001192092896D, this.posZ + radius
									* Math.cos(angle), Math.cos(angle) * 0.009999999776482582D,
									-0.03999999910593033D,
									Math.sin(angle) * 0.009999999776482582D);
						}
					}
					break;
				case BURNING:
					// wanderTimer advances in updateWander and attackEntityFrom resets it to 0, so
					// the BURNING particles follow that counter rather than effectTimer.
					if (this.wanderTimer % 2 == 0) {
						double angle = this.rand.nextFloat() * 2.0F
								* 3.141592653589793D;
						double radius = 0.5F * this.width;
						this.worldObj.spawnParticle(SOUNDS[18], this.posX + radius
								* Math.sin(angle), this.posY
								- this.yOffset + 0.05000000074505806D, this.posZ + radius
								* Math.cos(angle), Math.cos(angle) * 0.009999999776482582D,
								0.009999999776482582D,
								Math.sin(angle) * 0.009999999776482582D);
						this.worldObj.spawnParticle(SOUNDS[19], this.posX + radius
								* Math.sin(angle), this.posY
								- this.yOffset + 0.05000000074505806D, this.posZ + radius
								* Math.cos(angle), Math.cos(angle) * 0.009999999776482582D,
								0.009999999776482582D,
								Math.sin(angle) * 0.009999999776482582D);
					}
					break;
				case HALO:
					// HALO and TELEPORT are timed by world time, so every mob with the effect
					// emits on the same updates.
					if (this.worldObj.worldTime % 5L == 0L) {
						float yaw = this.rand.nextFloat() * 360.0F;
						this.worldObj.spawnParticle(ParticleShape.SPIRAL,
								this.posX, this.posY - this.yOffset, this.posZ, yaw, this.width, 255.0D);
					}
					break;
				case TELEPORT:
					if (this.worldObj.worldTime % 7L == 0L) {
						// Gives 72 particles, one every 5 degrees.
						for (int angle = 0; angle < 360; angle += 5) {
							this.worldObj.spawnParticle(SOUNDS[20],
									this.posX, this.posY
									- this.yOffset / 2.0F, this.posZ, angle,
									this.width, 1.677696E7D);
						}
					}
					break;
				default:
					break;
				}
			}
		}

		if (this.leavesTrail() && !this.isEffectActive(EffectType.CLOAKED)) {
			// Five trail particles per update while the mob rises faster than 0.1 blocks per
			// update, otherwise one.
			int count = this.posY - this.prevPosY > 0.1D ? 5 : 1;

			for (int i = 0; i < count; ++i) {
				double footAngle = 20.0D;
				double footDivisor = 4.0D;
				double footHeight = 0.7D;
				// footDivisor sets how far from the center each footprint lands (1 / footDivisor
				// blocks, so 0.25 by default), and footHeight sets its height. The small and large
				// mounted styles change both.
				if (this.getEffectMovement().isMounted(Movement.Style.SMALL)) {
					footDivisor = 6.0D;
					footHeight = 0.3D;
				} else if (this.getEffectMovement().isMounted(
						Movement.Style.LARGE)) {
					footDivisor = 3.0D;
					footHeight = 1.0D;
				}

				// The two feet sit 20 degrees to each side of bodyYaw, turned a further 90
				// degrees. Subtracting motion places each print where the mob was.
				double rightZ = -Math.sin((this.bodyYaw - footAngle + 90.0D) / 180.0D
						* 3.141592653589793D)
						/ footDivisor;
				double rightX = -Math.cos((this.bodyYaw - footAngle + 90.0D) / 180.0D
						* 3.141592653589793D)
						/ footDivisor;
				// If this mob is the instance held in xab.StringObject.ôÔ0000, the print is placed
				// half its height lower. Otherwise it is raised by footHeight.
				this.worldObj.spawnParticle(SOUNDS[21], this.posX
						- this.motionX + (this.rand.nextDouble() - 0.5D) / 50.0D
						+ rightX, this.posY - this.motionY
						- (this == xab.StringObject.ôÔ0000
						? this.height * 0.5D : -footHeight), this.posZ
						- this.motionZ + (this.rand.nextDouble() - 0.5D) / 50.0D + rightZ,
						0.0D, -this.rand.nextDouble() / 10.0D, 0.0D);
				double leftZ = -Math.sin((this.bodyYaw + footAngle + 90.0D) / 180.0D
						* 3.141592653589793D)
						/ footDivisor;
				double leftX = -Math.cos((this.bodyYaw + footAngle + 90.0D) / 180.0D
						* 3.141592653589793D)
						/ footDivisor;
				this.worldObj.spawnParticle(SOUNDS[22], this.posX
						- this.motionX + (this.rand.nextDouble() - 0.5D) / 50.0D
						+ leftX, this.posY - this.motionY
						- (this == xab.StringObject.ôÔ0000
						? this.height * 0.5D : -footHeight), this.posZ
						- this.motionZ + (this.rand.nextDouble() - 0.5D) / 50.0D + leftZ,
						0.0D, -this.rand.nextDouble() / 10.0D, 0.0D);
			}
		}

	}

	public float getPotionSpeedMultiplier() {
		// Multiplies one factor per effect and starts from 1.0, so no effects give 1.0. SPEED with
		// power 50 gives 1.5, CHILLED with power 40 gives 0.4, and both together give 0.6. Other
		// effects, and SPEED or CHILLED at power 0, use their type's speed factor.
		float multiplier = 1.0F;
		if (this.effects != null) {
			for (Effect effect : this.effects) {
				if (effect.type == EffectType.SPEED
						&& effect.getPower() != 0) {
					multiplier *= 1.0F + 0.01F * effect.getPower();
				} else if (effect.type == EffectType.CHILLED
						&& effect.getPower() != 0) {
					multiplier *= 0.01F * effect.getPower();
				} else {
					multiplier *= effect.type.getSpeedFactor();
				}
			}
		}

		return multiplier;
	}

	@Override
	public void moveEntity(double x, double y, double z) {
		float multiplier = this.getPotionSpeedMultiplier();
		// Only horizontal motion is scaled, so effects never change falling or jumping speed.
		super.moveEntity(x * multiplier, y, z * multiplier);
	}

	@Override
	public void moveFlying(float strafe, float forward) {
		super.moveFlying(strafe, forward);
	}

	public void setFoodLevelAdd(int amount) {
		// A mob at zero or less food is left as it is, so this cannot bring a dying mob back. The
		// cap applies only at the top: with a maximum of 20, food 18 plus 5 becomes 20.
		if (this.food <= 0) {
			return;
		}
		this.food += amount;
		if (this.food > this.getMaxFood()) {
			this.food = this.getMaxFood();
		}
		this.hurtResistantTime = this.attackDuration / 2;
	}

	protected int getArmorBase() {
		// Base health is 20 plus whatever bonus the movement kind gives this mob.
		return 20 + this.movement.getHealthBonus(this);
	}

	protected int getArmorBonus() {
		// Bonuses add up. FORTIFIED gives power times 50. HEALTH_BOOST gives 2 times its
		// amplifier, or half of getArmorBase when the amplifier is 0. VITALITY gives 10 times its
		// amplifier. For example, base 20 with HEALTH_BOOST at amplifier 0 gives a maximum of 30.
		int tmp = 0;
		if (isEffectActive(EffectType.FORTIFIED)) {
			// getEffect is not null here because isEffectActive just found an effect of the same
			// type.
			tmp += getEffect(EffectType.FORTIFIED).getPower() * 50;
		}

		Effect boost = this.getEffect(EffectType.HEALTH_BOOST);
		if (boost != null) {
			if (boost.amplifier != 0) {
				tmp += 2 * boost.amplifier;
			} else {
				tmp += this.getArmorBase() / 2;
			}
		}

		Effect env = this.getEffect(EffectType.VITALITY);
		if (env != null) {
			tmp += 10 * env.amplifier;
		}

		return tmp;
	}

	/**
	 * Recomputed on every call from the movement kind and the effects. Removing an effect lowers
	 * the cap, but food already above it stays until setFoodLevel or setFoodLevelAdd clamps it.
	 */
	public int getMaxFood() {
		return this.getArmorBase() + this.getArmorBonus();
	}

	public int getFoodLevel() {
		return this.food;
	}

	public void setFoodLevel(int amount) {
		// Only the upper end is clamped. Zero or negative amounts are stored as they are.
		if (amount > this.getMaxFood()) {
			amount = this.getMaxFood();
		}
		this.food = amount;
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, int amount) {
		// Damage is applied only on the server. Clients learn of it through the state bytes 2 and
		// 3 sent with setEntityState.
		if (this.worldObj.isRemote) {
			return false;
		}

		// Every hit on the server, even one that is then rejected, resets the wanderTimer that
		// findTargetLocation uses for despawning.
		this.wanderTimer = 0;
		if (this.food <= 0) {
			return false;
		}

		this.limbYaw = 1.5F;
		boolean freshHit = true;
		// With attackDuration 20, a hit of 4 on an unhurt mob is fresh and sets the window to 20.
		// A later hit of 3 is rejected while the window is above 10. A hit of 6 applies only 2
		// more damage, with no new animation or knockback. Once the window falls to 10, the next
		// hit is fresh again.
		if (this.hurtResistantTime > this.attackDuration / 2.0F) {
			if (amount <= this.lastDamage) {
				return false;
			}

			this.damageFood(source, amount - this.lastDamage);
			this.lastDamage = amount;
			freshHit = false;
		} else {
			this.lastDamage = amount;
			this.prevFood = this.food;
			this.hurtResistantTime = this.attackDuration;
			this.damageFood(source, amount);
			this.maxHurtTime = 10;
			this.hurtTime = 10;
		}

		this.attackAngle = 0.0F;
		// Players get kill credit for 60 updates. A hit from a pet also starts that count but
		// clears any stored player.
		Entity attacker = source.getSourceOfDamage();
		if (attacker != null) {
			if (attacker instanceof AbstractPlayer) {
				this.lastAttackTicks = 60;
				this.lastAttacker = (AbstractPlayer) attacker;
			} else if (attacker instanceof ChatSender
					&& ((ChatSender) attacker).isPet()) {
				this.lastAttackTicks = 60;
				this.lastAttacker = null;
			}
		}

		if (freshHit) {
			// State 2 makes each client run the hurt branch of handleHealthUpdate.
			this.worldObj.setEntityState(this, (byte) 2);
			this.markHurt();
			if (attacker != null) {
				double deltaX = attacker.posX - this.posX;

				double deltaZ;
				// If the attacker stands almost exactly on the mob (squared distance below
				// 0.0001), a tiny random direction is drawn until it is long enough. This keeps
				// knockBack from dividing by a near-zero distance.
				for (deltaZ = attacker.posZ - this.posZ; deltaX * deltaX + deltaZ * deltaZ < 1.0E-4D; deltaZ = (Math
						.random() - Math.random()) * 0.01D) {
					deltaX = (Math.random() - Math.random()) * 0.01D;
				}

				// Stored relative to the mob's facing, so the hurt tilt points toward the
				// attacker.
				this.attackAngle = (float) (Math.atan2(deltaZ, deltaX) * 180.0D / 3.1415927410125732D)
						- this.rotationYaw;
				this.knockBack(attacker, amount, deltaX, deltaZ);
			} else {
				// Without an attacker, the angle is 0 or 180 at random.
				this.attackAngle = (int) (Math.random() * 2.0D) * 180;
			}
		}

		// The earlier food check returns for a mob already at zero, so onDeath runs only on the
		// hit that takes food to zero or below.
		if (this.food <= 0) {
			if (freshHit) {
				this.worldObj.playSoundAtEntity(this, this.getDeathSound(),
						this.getSoundVolume(),
						(this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F
						+ 1.0F);
			}

			this.onDeath(source);
		} else if (freshHit) {
			this.worldObj.playSoundAtEntity(this, this.getHurtSound(),
					this.getSoundVolume(),
					(this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F
					+ 1.0F);
		}

		// True for every hit that got past the checks, including partial hits inside the window.
		return true;
	}

	@Override
	public void performHurtAnimation() {
		this.maxHurtTime = 10;
		this.hurtTime = 10;
		this.attackAngle = 0.0F;
	}

	protected void damageFood(DamageSource source, int amount) {
		// The single point where damage reaches food. The base subtracts the amount as given, and
		// subclasses override it to scale or redirect damage.
		this.food -= amount;
	}

	/**
	 * Gets the volume for the sounds this mob makes.
	 */
	protected float getSoundVolume() {
		return 1.0F;
	}

	/**
	 * Returns the Sound this mob makes while it's alive.
	 */
	protected String getLivingSound() {
		return null;
	}

	/**
	 * Returns the Sound this mob makes when it is hurt.
	 */
	protected String getHurtSound() {
		return SOUNDS[23];
	}

	/**
	 * Returns the Sound this mob makes on death.
	 */
	protected String getDeathSound() {
		return SOUNDS[24];
	}

	public void knockBack(Entity source, int amount, double deltaX, double deltaZ) {
		float distance = MathHelper.sqrtDouble(deltaX * deltaX + deltaZ * deltaZ);
		float strength = 0.4F;
		// Halves the current motion and then pushes the mob away from the source by 0.4 overall
		// and up by 0.4. Starting from motionY 0.2, this gives 0.1 + 0.4 = 0.5, which is capped to
		// 0.4.
		this.motionX /= 2.0D;
		this.motionY /= 2.0D;
		this.motionZ /= 2.0D;
		this.motionX -= deltaX / distance * strength;
		this.motionY += strength;
		this.motionZ -= deltaZ / distance * strength;
		if (this.motionY > 0.4000000059604645D) {
			this.motionY = 0.4000000059604645D;
		}

	}

	/**
	 * Called when the mob is dying.
	 */
	public void onDeath(DamageSource source) {
		Entity killer = source.getSourceOfDamage();
		// A negative killScore withholds kill credit, but the killer's onKill still runs.
		if (this.killScore >= 0 && killer != null) {
			killer.addToKillCount(this, this.killScore);
		}

		if (killer != null) {
			killer.onKill(this);
		}

		this.hasDied = true;
		// Loot is dropped only on the server, so the client-side onDeath from handleHealthUpdate
		// drops nothing.
		if (!this.worldObj.isRemote) {
			this.dropLoot();
		}

		// State 3 makes each client play the death sound and run onDeath itself.
		this.worldObj.setEntityState(this, (byte) 3);
	}

	/**
	 * Drops the loot of the mob.
	 */
	protected void dropLoot() {
		int itemId = this.getDropItemId();
		if (itemId > 0) {
			// nextInt(3) gives 0, 1 or 2 items, and only when getDropItemId is above 0.
			int count = this.rand.nextInt(3);

			for (int i = 0; i < count; ++i) {
				this.dropItem(itemId, 1);
			}
		}

	}

	/**
	 * Returns the item ID for the item the mob drops on death.
	 */
	protected int getDropItemId() {
		return 0;
	}

	protected String getHurtSoundFor(int damage) {
		// Falls of more than 4 damage use the big fall sound.
		return damage > 4 ? SOUNDS[25] : SOUNDS[26];
	}

	public float getArmorFactor() {
		// The factors multiply. IRONSKIN divides by 8 and SHROUDED by 2, giving 0.0625 for both,
		// and then the movement factor applies. PROTECTION then removes its fraction: a reduction
		// of 0.5 turns 0.0625 into 0.03125.
		float factor = 1.0F;
		if (this.isEffectActive(EffectType.IRONSKIN)) {
			factor /= 8.0F;
		}
		if (this.isEffectActive(EffectType.SHROUDED)) {
			factor /= 2.0F;
		}
		factor *= this.movement.getArmorFactor(this);
		Effect protection = this.getEffect(EffectType.PROTECTION);
		if (protection != null) {
			factor -= factor * protection.getArmorReduction();
		}
		return factor;
	}

	@Override
	protected void fall(float distance) {
		super.fall(distance);
		// The first 3 blocks of a fall are free: 4.5 blocks gives ceil(1.5) = 2 damage, and 3
		// blocks or less gives none.
		int damage = (int) Math.ceil(distance - 3.0F);
		if (damage > 0) {
			this.worldObj.playSoundAtEntity(this, this.getHurtSoundFor(damage),
					1.0F, 1.0F);
			this.attackEntityFrom(DamageSource.fall, damage);
			// Looks at the block just under the feet, 0.2 below posY minus yOffset, for the
			// landing sound.
			int blockId = this.worldObj.getBlockId(
					MathHelper.floor(this.posX),
					MathHelper.floor(this.posY - 0.20000000298023224D
							- this.yOffset),
					MathHelper.floor(this.posZ));
			if (blockId > 0) {
				// Any id above 0 is expected to have a non-null entry in tileTable.
				net.zaldetec.SoundType sound = net.zaldetec.Tile.tileTable[blockId].stepSound;
				this.worldObj.playSoundAtEntity(this,
						sound.getBreakSound(),
						sound.getVolume() * 0.5F,
						sound.getPitch() * 0.75F);
			}
		}
	}

	protected double getMaxHealthBase() {
		// moveEntityWithHeading multiplies motionY by this on every ordinary step, so the value
		// acts as vertical drag.
		return xab.super__14(0.9800000190734863D, 4.900000095367432D);
	}

	protected double getMoveSpeedBase() {
		// Drag for the water branch, taken from the movement kind.
		return movement.getWaterDrag(this);
	}
	
	protected double getSpeedModifier() {
		// updateMovementState adds this to motionY on each jumping update while the mob swims.
		return movement.getSwimSpeed(this);
	}
	
	public void moveEntityWithHeading(float strafe, float forward) {
		// The first matching medium wins: water, updraft, lava, mud, tar, then ordinary ground or
		// air. Each fluid branch accelerates, moves, damps all motion, applies its own vertical
		// push, and gives a 0.3 boost when the mob is blocked sideways and
		// isOffsetPositionInLiquid allows it.
		if (this.isInWater()) {
			double yPrev = this.posY;
			this.moveFlying(strafe, forward, xab.super__13(0.02F, 0.1F));
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			double slow = getMoveSpeedBase();
			this.motionX *= slow;
			this.motionY *= slow;
			this.motionZ *= slow;
			this.motionY -= xab.super__14(0.02, 0.1);
			// Swimmers, and floaters while floating, do not sink while sneaking.
			if ((this.movement == Movement.SWIMMING
					|| this instanceof EntityFloater
					&& ((EntityFloater) this).isFloating())
					&& this.isSneaking() && this.motionY < 0.0D) {
				this.motionY = 0.0D;
			}

			// The offset is measured from the height at the start of this update (yPrev), so it
			// tests 0.6 above where the mob started.
			if (this.isCollidedHorizontally
					&& this
					.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + yPrev, this.motionZ)) {
				this.motionY = 0.30000001192092896D;
			}
		} else if (this.inUpdraft) {
			double yPrev = this.posY;
			this.moveFlying(strafe, forward, xab.super__13(0.02F, 0.1F));
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			// In an updraft, motion is damped to 80% and then pushed upward instead of pulled
			// down.
			this.motionX *= 0.800000011920929D;
			this.motionY *= 0.800000011920929D;
			this.motionZ *= 0.800000011920929D;
			this.motionY += xab.super__14(0.04D, 0.2D);
			if (this.isCollidedHorizontally
					&& this
					.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + yPrev, this.motionZ)) {
				this.motionY = 0.30000001192092896D;
			}
		} else if (this.isInLava()) {
			double yPrev = this.posY;
			this.moveFlying(strafe, forward, xab.super__13(0.02F, 0.1F));
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.5D;
			this.motionY *= 0.5D;
			this.motionZ *= 0.5D;
			this.motionY -= 0.02D;
			if (this.isCollidedHorizontally
					&& this
					.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + yPrev, this.motionZ)) {
				this.motionY = 0.30000001192092896D;
			}
		} else if (this.isInMud()) {
			double yPrev = this.posY;
			this.moveFlying(strafe, forward, xab.super__13(0.02F, 0.1F));
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.800000011920929D;
			this.motionY *= 0.800000011920929D;
			this.motionZ *= 0.800000011920929D;
			this.motionY -= 0.01D;
			if (this.isCollidedHorizontally
					&& this
					.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + yPrev, this.motionZ)) {
				this.motionY = 0.30000001192092896D;
			}
		} else if (this.isInTar()) {
			double yPrev = this.posY;
			this.moveFlying(strafe, forward, xab.super__13(0.02F, 0.1F));
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.5D;
			this.motionY *= 0.5D;
			this.motionZ *= 0.5D;
			this.motionY -= xab.super__14(0.02D, 0.1D);
			if (this.isCollidedHorizontally
					&& this
					.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + yPrev, this.motionZ)) {
				this.motionY = 0.30000001192092896D;
			}
		} else {
			// In the air the friction is 0.91. On the ground it is the slipperiness of the block
			// under the feet times 0.91, so a block of 0.6 gives 0.546, which is also the value
			// used when no block is found.
			float slipperiness = 0.91F;
			if (this.onGround) {
				slipperiness = 0.5460001F;
				int blockId = this.worldObj.getBlockId(
						MathHelper.floor(this.posX),
						MathHelper.floor(this.boundingBox.minY - 0.1D),
						MathHelper.floor(this.posZ));
				if (blockId > 0) {
					slipperiness = this.getSlipperiness(blockId, Tile.tileTable[blockId].slipperiness * 0.91F);
				}
			}

			// At the default ground friction, 0.546 cubed is about 0.1628, so the factor is about
			// 1 and moveSpeed is used almost unchanged. A block of 0.8 (0.728 after the 0.91
			// scale) gives about 0.42, so slippery ground accelerates less.
			float groundFactor = 0.1627714F / (slipperiness * slipperiness * slipperiness);
			this.moveFlying(strafe, forward,
					this.onGround ? this.moveSpeed * groundFactor : this.flySpeed);
			// Computed again through getSlipperinessBase, a separate hook from the getSlipperiness
			// used for acceleration. It becomes the friction applied after the move.
			slipperiness = 0.91F;
			if (this.onGround) {
				slipperiness = 0.5460001F;
				int blockId = this.worldObj.getBlockId(
						MathHelper.floor(this.posX),
						MathHelper.floor(this.boundingBox.minY - 0.1D),
						MathHelper.floor(this.posZ));
				if (blockId > 0) {
					slipperiness = this.getSlipperinessBase(blockId, Tile.tileTable[blockId].slipperiness * 0.91F);
				}
			}

			// On ladders or in still water, horizontal speed is clamped to plus or minus 0.15,
			// falling speed to 0.15, and fall distance is cleared. Sneaking holds the mob in place
			// with a tiny positive motionY.
			if (this.isOnLadder() || this.isInWater3()) {
				float limit = 0.15F;
				if (this.motionX < -limit) {
					this.motionX = -limit;
				}

				if (this.motionX > limit) {
					this.motionX = limit;
				}

				if (this.motionZ < -limit) {
					this.motionZ = -limit;
				}

				if (this.motionZ > limit) {
					this.motionZ = limit;
				}

				this.fallDistance = 0.0F;
				if (this.motionY < -0.15D) {
					this.motionY = -0.15D;
				}

				if (this.isSneaking() && this.motionY < 0.0D) {
					this.motionY = 1.0E-6;
				}
			}

			if (this.isInWeb()) {
				// Cobweb adds 0.5 upward motion on every update.
				this.motionY += 0.5D;
			}

			if (this.isInWater3()) {
				// Still water slows horizontal motion to 80%. Jumping without sneaking sets a
				// steady 0.1 rise.
				if (this.isJumping && !this.isSneaking()) {
					this.motionY = 0.1D;
				}

				this.motionX *= 0.8D;
				this.motionZ *= 0.8D;
				this.fallDistance = 0.0F;
			}

			if (this.isOnGround()) {
				// isOnGround returns false in this class, so jump-pad lift only happens for
				// subclasses that override it. A pad right below gives 1 / 7 ≈ 0.143 extra rise
				// and 10% more horizontal speed.
				float lift = this.getLightLevel();
				if (lift > 0.0F) {
					this.motionY += lift / 7.0F;
					this.motionX *= 1.1D;
					this.motionZ *= 1.1D;
				}
			}
			
			// Hover styles keep the mob a fixed height above the first blocked space up to three blocks below.
			if(this.getEffectMovement().isMounted(Movement.Style.HOVER)
					|| this.getEffectMovement().isMounted(Movement.Style.HIGH_HOVER)){
				int px = MathHelper.floor(this.posX);
				int py = MathHelper.floor(this.boundingBox.minY);
				int pz = MathHelper.floor(this.posZ);
				
				float maxSeek = 4f;
				// Checks the 1 to 3 blocks below the feet. If none is solid or colliding, maxSeek
				// stays 4.
				for(int i = 1; i < 4; i++){
					if(worldObj.isAirBlock(px, py - i, pz)){
						continue;
					}
					// A block blocks hover if its material reports isActive or if its collision
					// boxes would meet the mob's box moved down that far.
					boolean blocked = worldObj.getMaterial(px, py - i, pz).isActive();
					if(!blocked){
						List<?> collisionBoxes = this.worldObj.getCollidingBoundingBoxes(this, 
								this.boundingBox.copy().offset(
										0.0D, -i - (boundingBox.minY - py), 0.0D));
						blocked = !collisionBoxes.isEmpty();
					}
					if(blocked){
						maxSeek = i;
						break;
					}
				}
				// The target height for the feet is 2.5 above the found floor, or 3.5 for high
				// hover. With py 64 and a block at 63, the target is 65.5. With minY at 64 the gap
				// is 1.5, so motionY becomes 0.15. The mob is only pushed up, never pulled down.
				double adjust = (py - maxSeek)
						+ (this.getEffectMovement().isMounted(
								Movement.Style.HIGH_HOVER) ? 3.5f : 2.5f);
				double distance = adjust - this.boundingBox.minY;
				if(distance > 0){
					this.motionY = (adjust - this.boundingBox.minY) * 0.1f;
				}
			}

			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			// Pushing against a ladder climbs at 0.2 per update.
			if (this.isCollidedHorizontally
					&& this.isOnLadder()) {
				this.motionY = 0.2D;
			}

			// Normally gravity is subtracted before the vertical drag. When xab.ØÒ0000 is set or
			// LEVITATION is active, there is no gravity and horizontal friction is cut to 30%.
			if (!xab.ØÒ0000
					&& !this.isEffectActive(EffectType.LEVITATION)) {
				this.motionY -= xab.super__14(0.08D, 0.4D);
				this.motionY *= getMaxHealthBase();
				this.motionX *= slipperiness;
				this.motionZ *= slipperiness;
			} else {
				this.motionY *= getMaxHealthBase();
				this.motionX *= slipperiness * 0.3F;
				this.motionZ *= slipperiness * 0.3F;
			}
		}

		this.prevLimbYaw = this.limbYaw;
		double deltaX = this.posX - this.prevPosX;
		double deltaZ = this.posZ - this.prevPosZ;
		// The limb swing follows horizontal speed times 4, capped at 1, and eases 40% per update.
		// Moving 0.1 blocks gives a target of 0.4, so limbYaw goes from 0 to 0.16.
		float speed = MathHelper.sqrtDouble(deltaX * deltaX + deltaZ * deltaZ) * 4.0F;
		if (speed > 1.0F) {
			speed = 1.0F;
		}

		this.limbYaw += (speed - this.limbYaw) * 0.4F;
		this.limbSwing += this.limbYaw;
	}

	protected float getSlipperiness(int blockId, float slipperiness) {
		return slipperiness;
	}

	protected float getSlipperinessBase(int blockId, float slipperiness) {
		return slipperiness;
	}

	/**
	 * Returns true if the entity is on a ladder.
	 */
	public boolean isOnLadder() {
		int x = MathHelper.floor(this.posX);
		int y = MathHelper.floor(this.boundingBox.minY);
		int z = MathHelper.floor(this.posZ);
		// Only the block at the feet counts, so a ladder at head height does not.
		int blockId = this.worldObj.getBlockId(x, y, z);
		return blockId == Tile.ladder.blockID
				|| blockId == Tile.vine.blockID;
	}

	public boolean isInWeb() {
		int x = MathHelper.floor(this.posX);
		int y = MathHelper.floor(this.boundingBox.minY);
		int z = MathHelper.floor(this.posZ);
		// Cobweb counts at the feet or one block above.
		return this.worldObj.getBlockId(x, y, z) == Tile.web.blockID
				|| this.worldObj.getBlockId(x, y + 1, z) == Tile.web.blockID;
	}

	public boolean isInWater3() {
		int x = MathHelper.floor(this.posX);
		int y = MathHelper.floor(this.boundingBox.minY);
		int z = MathHelper.floor(this.posZ);
		// Only the still-water block id counts, at the feet or one block above.
		return this.worldObj.getBlockId(x, y, z) == Tile.waterStill.blockID
				|| this.worldObj.getBlockId(x, y + 1, z) == Tile.waterStill.blockID;
	}

	public float getLightLevel() {
		int x = MathHelper.floor(this.posX);
		int y = MathHelper.floor(this.boundingBox.minY);
		int z = MathHelper.floor(this.posZ);
		float level = 0.0F;
		// Measures how close a jumpPad is below the feet: 1 for one block down, 0.5 for two, 0.25
		// for three, else 0.
		if (this.worldObj.isBlockAt(x, y - 1, z,
				Tile.jumpPad, 0)) {
			level = 1.0F;
		} else if (this.worldObj.isBlockAt(x, y - 2, z,
				Tile.jumpPad, 0)) {
			level = 0.5F;
		} else if (this.worldObj.isBlockAt(x, y - 3, z,
				Tile.jumpPad, 0)) {
			level = 0.25F;
		}

		return level;
	}

	public boolean isOnGround() {
		return false;
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		// food and the timers are stored as shorts. readEntityFromNBT reads them from entries 31
		// to 35 of SOUNDS, which repeat these keys.
		tag.setShort(SOUNDS[27], (short) this.food);
		tag.setShort(SOUNDS[28],
				(short) this.hurtTime);
		tag.setShort(SOUNDS[29], (short) this.deathTimer);
		tag.setShort(SOUNDS[30], (short) this.attackTime);

	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		this.food = tag.getShort(SOUNDS[31]);
		// Without a health key, food starts full. The maximum is computed from the movement kind
		// and effects at load time.
		if (!tag.hasKey(SOUNDS[32])) {
			this.food = this.getMaxFood();
		}
		this.hurtTime = tag.getShort(SOUNDS[33]);
		this.deathTimer = tag.getShort(SOUNDS[34]);
		this.attackTime = tag.getShort(SOUNDS[35]);
	}

	@Override
	public boolean isEntityAlive() {
		return !this.isDead && this.food > 0;
	}

	public void updateMovementState() {
		if (this.lerpSteps > 0) {
			// Covers 1/lerpSteps of the remaining gap on each call. From 0 toward 3 over 3 steps
			// this gives 1, then 2, then exactly 3.
			double x = this.posX
					+ (this.lerpX - this.posX) / this.lerpSteps;
			double y = this.posY
					+ (this.lerpY - this.posY) / this.lerpSteps;
			double z = this.posZ
					+ (this.lerpZ - this.posZ) / this.lerpSteps;

			double yawDiff;
			for (yawDiff = this.lerpYaw - this.rotationYaw; yawDiff < -180.0D; yawDiff += 360.0D) {
			}

			while (yawDiff >= 180.0D) {
				yawDiff -= 360.0D;
			}

			this.rotationYaw = (float) (this.rotationYaw + yawDiff / this.lerpSteps);
			this.rotationPitch = (float) (this.rotationPitch + (this.lerpPitch - this.rotationPitch)
					/ this.lerpSteps);
			--this.lerpSteps;
			this.setPosition(x, y, z);
			this.setRotation(this.rotationYaw, this.rotationPitch);
		}

		// A dying mob loses all move, jump and turn input. A stuck mob keeps its last input but
		// skips its AI.
		if (this.isMovementBlocked()) {
			this.isJumping = false;
			this.pendingJumpBoost = 0.0F;
			this.moveStrafe = 0.0F;
			this.moveForward = 0.0F;
			this.rotationSpeed = 0.0F;
		} else if (!this.isStuck) {
			this.updateAI();
		}

		boolean swimming = this.isInWater() || this.isInSwamp()
				|| this.isInMud();
		boolean wading = this.isInTar() || this.isInLava();
		// Swimming, in water, swamp or mud, lifts by getSpeedModifier on each jumping update.
		// Wading in tar or lava lifts by a fixed 0.04.
		if (this.isJumping) {
			if (swimming) {
				this.motionY += this.getSpeedModifier();
			} else if (wading) {
				this.motionY += 0.03999999910593033D;
			} else if (this.prevMotionY == this.motionY
					&& (this.isSneaking()
					&& Math.round(this.lastPosY * 1.0E6D) == Math
					.round(this.posY * 1.0E6D) || !this
					.isSneaking()
					&& Math.round((this.lastPosY + this.ySize / 0.4D) * 1.0E6D) == Math
					.round((this.posY + this.ySize) * 1.0E6D))) {
				// A ground jump starts only when motionY is unchanged from the last update and the
				// height matches the last update to six decimals. When not sneaking, ySize is
				// included in that comparison.
				this.jumpFromGround();
			}
		}

		this.prevMotionY = this.motionY;
		this.lastPosY = this.posY;
		// The boost is spent on the first update on the ground after it was set.
		if (this.pendingJumpBoost != 0.0F && this.onGround) {
			this.applyJumpBoost();
		}

		// Movement input fades when nothing renews it: strafe and forward by 2% per update,
		// turning by 10%.
		this.moveStrafe *= 0.98F;
		this.moveForward *= 0.98F;
		this.rotationSpeed *= 0.9F;
		// The speed factor scales moveSpeed for this one move and is then undone, so it never
		// builds up across updates.
		float savedSpeed = this.moveSpeed;
		this.moveSpeed *= this.getSpeedFactor();
		this.moveEntityWithHeading(this.moveStrafe, this.moveForward);
		this.moveSpeed = savedSpeed;

		// Uses the box widened by 0.2 on each side horizontally. Each entity found, other than
		// spectators, handles the collision with this mob.
		List nearby = this.worldObj.getEntitiesWithinAABBExcludingEntity(this,
				this.getCollisionBox());
		 
		if (nearby != null && nearby.size() > 0) {
			for (int i = 0; i < nearby.size(); ++i) {
				Entity entity = (Entity) nearby.get(i);
				if (entity.isNotSpectator()) {
					entity.applyEntityCollision(this);
				}
			}
		}

	}

	protected AxisAlignedBB getCollisionBox() {
		return this.boundingBox.expand(0.20000000298023224D, 0.0D,
				0.20000000298023224D);
	}

	protected boolean isMovementBlocked() {
		return this.food <= 0;
	}

	protected void jumpFromGround() {
		// A sprinting jump adds 0.2 horizontal speed in the facing direction. 0.01745329 converts
		// degrees to radians.
		this.motionY = xab.super__14(0.41999998688697815D, 2.0999999344348907D);
		if (this.isSprinting()) {
			float yawRadians = this.rotationYaw * 0.01745329F;
			this.motionX -= MathHelper.sin(yawRadians) * 0.2F;
			this.motionZ += MathHelper.cos(yawRadians) * 0.2F;
		}

	}

	protected void applyJumpBoost() {
		// Sets a small hop of 0.2 and pushes along the yaw with X taking the cosine, so yaw 0 adds
		// the full boost to motionX.
		this.motionY = 0.2D;
		float yawRadians = this.rotationYaw * 0.01745329F;
		this.motionZ += this.pendingJumpBoost * MathHelper.sin(yawRadians);
		this.motionX += this.pendingJumpBoost * MathHelper.cos(yawRadians);
		this.pendingJumpBoost = 0.0F;
	}

	protected boolean canPathThrough() {
		return true;
	}

	protected void findTargetLocation() {
		// A range of -1 finds the nearest player at any distance.
		Entity player = this.worldObj.getClosestPlayer(this, -1.0D);
		if (this.canPathThrough() && player != null) {
			double deltaX = player.posX - this.posX;
			double deltaY = player.posY - this.posY;
			double deltaZ = player.posZ - this.posZ;
			double distanceSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
			// 16384 is 128 squared, so a mob farther than 128 blocks from every player is removed
			// at once.
			if (distanceSq > 16384.0D) {
				this.setDead();
			}

			// After 600 updates without being hit, each call has a 1 in 800 chance to act. Within
			// 32 blocks (1024 is 32 squared) the timer restarts; farther away the mob is removed.
			if (this.wanderTimer > 600 && this.rand.nextInt(800) == 0) {
				if (distanceSq < 1024.0D) {
					this.wanderTimer = 0;
				} else {
					this.setDead();
				}
			}
		}

	}

	protected void updateWander() {
		++this.wanderTimer;
		this.worldObj.getClosestPlayer(this, -1.0D);
		this.findTargetLocation();
		this.moveStrafe = 0.0F;
		this.moveForward = 0.0F;
		float range = 8.0F;
		// Each update has a 2% chance to look for a player within 8 blocks. Without one, the mob
		// picks a new turn rate between -10 and 10 degrees per update.
		if (this.rand.nextFloat() < 0.02F) {
			AbstractPlayer player = this.worldObj.getClosestPlayer(this, range);
			if (player != null) {
				this.targetEntity = player;
				// Watches the player for 10 to 29 updates.
				this.targetTimer = 10 + this.rand.nextInt(20);
			} else {
				this.rotationSpeed = (this.rand.nextFloat() - 0.5F) * 20.0F;
			}
		}

		if (this.targetEntity != null) {
			this.faceEntity(this.targetEntity, 10.0F,
					(float) this.getMaxTurnAngle());
			// The decrement comes after the test, so a timer of 10 keeps the target for 11 calls.
			// The target is also dropped if it dies or moves beyond 8 blocks (64 squared).
			if (this.targetTimer-- <= 0
					|| this.targetEntity.isDead
					|| this.targetEntity.getDistanceSqToEntity(this) > range * range) {
				this.targetEntity = null;
			}
		} else {
			if (this.rand.nextFloat() < 0.05F) {
				this.rotationSpeed = (this.rand.nextFloat() - 0.5F) * 20.0F;
			}

			this.rotationYaw += this.rotationSpeed;
			// While idle, the pitch returns to homeYaw on every update.
			this.rotationPitch = this.homeYaw;
		}

		boolean inWater = this.isInWater();
		boolean inTar = this.isInTar();
		if (inWater || inTar) {
			// In water or tar, the mob jumps on 80% of updates, which keeps it rising through
			// updateMovementState.
			this.isJumping = this.rand.nextFloat() < 0.8F;
		}

	}

	protected int getMaxTurnAngle() {
		return 40;
	}

	public void faceEntity(Entity entity, float maxYawStep, float maxPitchStep) {
		double deltaX = entity.posX - this.posX;
		double deltaZ = entity.posZ - this.posZ;

		double deltaY;
		// Another MobLiving is aimed at eye to eye. Any other entity is aimed at the middle of its
		// bounding box.
		if (entity instanceof MobLiving) {
			MobLiving mob = (MobLiving) entity;
			deltaY = this.posY + this.getEyeHeight()
					- (mob.posY + mob.getEyeHeight());
		} else {
			deltaY = (entity.boundingBox.minY + entity.boundingBox.maxY) / 2.0D
					- (this.posY + this.getEyeHeight());
		}

		double horizontal = MathHelper.sqrtDouble(deltaX * deltaX + deltaZ * deltaZ);
		float yaw = (float) (Math.atan2(deltaZ, deltaX) * 180.0D / 3.1415927410125732D) - 90.0F;
		float pitch = (float) (-(Math.atan2(deltaY, horizontal) * 180.0D / 3.1415927410125732D));
		// Both angles turn by a limited step per call. updateWander allows 10 degrees of yaw and
		// getMaxTurnAngle (40) of pitch.
		this.rotationPitch = -this.updateRotation(this.rotationPitch, pitch, maxPitchStep);
		this.rotationYaw = this.updateRotation(this.rotationYaw, yaw, maxYawStep);
	}

	public boolean hasTarget() {
		return this.targetEntity != null;
	}

	public Entity getTarget() {
		return this.targetEntity;
	}

	public void setTarget(Entity target) {
		this.targetEntity = target;
	}

	/** Size factor of the body, which scales its shadow. */
	public float getSwingFactor() {
		return this.scaleFactor;
	}

	private float updateRotation(float current, float target, float maxStep) {
		float diff;
		// Wraps the difference into [-180, 180) and clamps it to maxStep. From 170 toward -170
		// with a step of 10, the difference -340 becomes 20, is clamped to 10, and the result is
		// 180.
		for (diff = target - current; diff < -180.0F; diff += 360.0F) {
		}

		while (diff >= 180.0F) {
			diff -= 360.0F;
		}

		if (diff > maxStep) {
			diff = maxStep;
		}

		if (diff < -maxStep) {
			diff = -maxStep;
		}

		return current + diff;
	}

	public void onRemoveAfterDeath() {
	}

	public boolean canSpawnHere() {
		// Spawning needs no overlapping entity, no block collision and no liquid in the mob's box.
		return this.worldObj.checkNoEntityCollision(this.boundingBox)
				&& this.worldObj.getCollidingBoundingBoxes(this,
						this.boundingBox).isEmpty()
						&& !this.worldObj.isAnyLiquid(this.boundingBox);
	}

	@Override
	protected void updateFallState() {
		// Each call deals 4 outOfWorld damage, limited by the same hurt-resistance window as any
		// other hit.
		this.attackEntityFrom(DamageSource.outOfWorld, 4);
	}

	public float getSwingProgress(float partialTicks) {
		// swingProgress restarts below its previous value when a swing wraps, so 1 is added back.
		// From 0.9 to 0.1 the difference is 0.2, and halfway through the update this gives 1.0.
		float diff = this.swingProgress - this.prevSwingProgress;
		if (diff < 0.0F) {
			++diff;
		}

		return this.prevSwingProgress + diff * partialTicks;
	}

	public Vec3 getPositionVector(float partialTicks) {
		// At 1.0 the exact current position is returned without blending.
		if (partialTicks == 1.0F) {
			return Vec3.create(this.posX, this.posY, this.posZ);
		} else {
			double x = this.prevPosX + (this.posX - this.prevPosX)
					* partialTicks;
			double y = this.prevPosY + (this.posY - this.prevPosY)
					* partialTicks;
			double z = this.prevPosZ + (this.posZ - this.prevPosZ)
					* partialTicks;
			return Vec3.create(x, y, z);
		}
	}

	@Override
	public Vec3 getLookVec() {
		return getVectorForRotation(1.0F);
	}

	public Vec3 getVectorForRotation(float partialTicks) {
		if (partialTicks == 1.0F) {
			// Yaw 0 and pitch 0 give (0, 0, 1), so yaw 0 faces +Z. A positive pitch gives a
			// negative y, so it looks down.
			float yawCos = MathHelper.cos(-this.rotationYaw * 0.01745329F - 3.141593F);
			float yawSin = MathHelper.sin(-this.rotationYaw * 0.01745329F - 3.141593F);
			float pitchCos = -MathHelper.cos(-this.rotationPitch * 0.01745329F);
			float pitchSin = MathHelper.sin(-this.rotationPitch * 0.01745329F);
			return Vec3.create(yawSin * pitchCos,
					pitchSin, yawCos * pitchCos);
		} else {
			float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
			float yaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
			float yawCos = MathHelper.cos(-yaw * 0.01745329F - 3.141593F);
			float yawSin = MathHelper.sin(-yaw * 0.01745329F - 3.141593F);
			float pitchCos = -MathHelper.cos(-pitch * 0.01745329F);
			float pitchSin = MathHelper.sin(-pitch * 0.01745329F);
			return Vec3.create(yawSin * pitchCos,
					pitchSin, yawCos * pitchCos);
		}
	}

	public HitResult rayTrace(boolean liquids, double distance) {
		float partialTicks = 1.0F;
		Vec3 start = this.getPositionVector(partialTicks);
		Vec3 look = this.getVectorForRotation(partialTicks);
		Vec3 end = start.addVector(look.x * distance, look.y * distance,
				look.z * distance);
		return this.worldObj.rayTraceBlocks(start, end, liquids);
	}

	public HitResult rayTrace(boolean liquids) {
		// Looks 5 blocks ahead from the current position along the current look direction.
		return this.rayTrace(liquids, 5.0D);
	}

	public float getEyeHeightPower() {
		return movement.getHeightFactor();
	}

	public HitResult rayTraceDistance(double distance, float partialTicks) {
		Vec3 start = this.getPositionVector(partialTicks);
		Vec3 look = this.getVectorForRotation(partialTicks);
		Vec3 end = start.addVector(look.x * distance, look.y * distance,
				look.z * distance);
		// what the player points at: blocks walked through (signs, ladders) too
		return this.worldObj.rayTraceBlocks(start, end, false, true);
	}

	public int getBlockIdSide() {
		return 4;
	}

	@Override
	public boolean isInWater2() {
		return super.isInWater2()
				|| this.isEffectActive(EffectType.SOAKED);
	}

	@Override
	public void handleHealthUpdate(byte state) {
		// On the client, this replays the hurt effects for state 2. The attackEntityFrom call that
		// follows returns false at once because isRemote is set there.
		if (state == 2) {
			this.limbYaw = 1.5F;
			this.hurtResistantTime = this.attackDuration;
			this.maxHurtTime = 10;
			this.hurtTime = 10;
			this.attackAngle = 0.0F;
			this.worldObj.playSoundAtEntity(this, this.getHurtSound(),
					SoundCategory.MOBS.volume
					* this.getSoundVolume(),
					(this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F
					+ 1.0F);
			this.attackEntityFrom(DamageSource.generic, 0);
		} else if (state == 3) {
			this.worldObj.playSoundAtEntity(this, this.getDeathSound(),
					this.getSoundVolume(),
					(this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F
					+ 1.0F);
			// food is set to 0 before onDeath, so isEntityAlive is false on the client too.
			// onDeath skips loot there.
			this.food = 0;
			this.onDeath(DamageSource.generic);
		} else {
			super.handleHealthUpdate(state);
		}

	}

	public boolean isSprinting2() {
		return false;
	}

	public int getHurtFlags(
			ItemStack stack,
			int amount) {
		return stack.getKnockback();
	}

	protected float getSpeedFactor() {
		return 1.0f;
	}

	public boolean isPushedByWater() {
		return false;
	}

	public boolean isDefaultVariant() {
		// Variant 0 counts as default, and so does any mob while either xab check returns true.
		return this.variant == 0 || xab.ÔÒ0000()
				|| xab.ôÓ0000();
	}

	public boolean isVariantTwo() {
		return this.variant == 2;
	}

	public boolean isVariantThree() {
		return this.variant == 3;
	}

	public boolean isVariantSix() {
		return this.variant == 6;
	}

	public boolean isVariantSeven() {
		return this.variant == 7;
	}

	public boolean isVariantFour() {
		return this.variant == 4;
	}

	public boolean isVariantFive() {
		return this.variant == 5;
	}

	public Effect getEffect(EffectType type) {
		// addEffect keeps at most one effect per type, so the first match is the only one.
		if (effects != null) {
			for (Effect effect : this.effects) {
				if (effect.type == type) {
					return effect;
				}
			}
		}
		return null;
	}

	public boolean isEffectActive(EffectType type) {
		if (effects != null) {
			for (Effect effect : this.effects) {
				if (effect.type == type) {

					return true;
				}
			}
		}
		return false;
	}

	public void addEffect(EffectType type, int value, int time) {
		this.addEffect(new Effect(type, (short) value, (short) time));
	}
	public void addEffect(EffectType type, int time) {
		this.addEffect(new Effect(type, (short) time));
	}

	public void addEffect(Effect effect) {
		// Any effect of the same type is removed first through removeEffect, which runs its
		// removal side effects. A new effect with time 0 is not added, so this also works as a
		// plain removal. canApplyEffect is not consulted here.
		if (effects == null) {
			effects = new ArrayList<Effect>();
		}
		for (Effect e : effects) {
			if (e.type == effect.type) {
				this.removeEffect(e);
				// Stopping right after the removal ends the iteration before the changed list is
				// read again.
				break;
			}
		}

		if (effect.time == 0) {
			return;
		}

		effects.add(effect);
		this.onEffectAdded(effect);

		switch (effect.type) {
		case TELEPORT:
			// Stores the current wall-clock time in milliseconds in the effect's own NBT under
			// entry 37 of SOUNDS.
			effect.getNbt().setLong(SOUNDS[37],
					System.currentTimeMillis());
			worldObj.playSoundAtEntity(this, SOUNDS[38], 1f, 1f);
			break;
		case STUN:
			// Emits nine particles, one every 40 degrees, with the effect's time passed in the
			// last slot.
			for (int i = 0; i < 360; i += 40) {
				worldObj.spawnParticle(SOUNDS[36], posX, posY
						+ height + 0.30000001192092896D - yOffset, posZ, i,
						0.02f, effect.time);
			}
			break;
		default:
			break;
		}
	}

	public void removeEffect(Effect effect) {
		switch (effect.type) {
		case FROZEN: {
			// The particle name is the prefix followed by the ice block id.
			String particle = SOUNDS[39]
					+ Tile.ice.blockID;
			for (int i = 0; i < 50; i++) {
				double angle = 6.283185307179586D * rand.nextFloat();
				double extX = Math.sin(angle);
				double extZ = Math.cos(angle);
				worldObj.spawnParticle(particle, posX + extX,
						posY + rand.nextFloat()
						* (height - yOffset), posZ
						+ extZ, extX / 10, rand.nextFloat() / 5,
						extZ / 10);
			}
			worldObj.playSoundAtEntity(this, SOUNDS[40], 1f, 1f);
			break;
		}
		case GILDED:
			// Only affects the instance held in xab.StringObject.ôÔ0000. Adding and removing
			// GILDED set Block.renderTint to two different values, and each then calls Ò00000.
			if (this == xab.StringObject.ôÔ0000) {
				Block.renderTint = 16777215;
				xab.StringObject.Stringsuper.Ò00000();
			}
			break;
		case TELEPORT:
			// Ending TELEPORT puts CLOAKED on the mob, which stops its particles. The list must
			// already exist, because the removed effect came from it.
			this.addEffect(EffectType.CLOAKED, 2);
			break;
		default:
			break;
		}
		effects.remove(effect);
	}

	public void addEffectSimple(EffectType type) {
		this.addEffect(type, 0);
	}

	public void onEffectAdded(Effect effect) {
		switch (effect.type) {
		case SPARKS:
			worldObj.playSoundAtEntity(this, SOUNDS[42], 0.6f, 1f);
			break;
		case GILDED:
			if (this == xab.StringObject.ôÔ0000) {
				Block.renderTint = 16776960;
				xab.StringObject.Stringsuper.Ò00000();
			}
			break;
		case SHOCK:
			worldObj.playSoundAtEntity(this, SOUNDS[41], 1f, 1f);
			break;
		default:
			break;
		}
	}

	public boolean canApplyEffect(EffectType type) {
		// All four auras exclude one another, so a new aura is refused while any aura is active,
		// the same one included. The grouped types below cannot be renewed while active. Every
		// check ends with the movement kind's canApply.
		switch (type) {
		case AURA_BLUE:
		case AURA_GREEN:
		case AURA_ORANGE:
		case AURA_CYAN:
			return !this.isEffectActive(EffectType.AURA_BLUE)
					&& !this.isEffectActive(EffectType.AURA_ORANGE)
					&& !this.isEffectActive(EffectType.AURA_GREEN)
					&& !this.isEffectActive(EffectType.AURA_CYAN);
		case POISON:
		case BLEEDING:
		case SLIMED:
		case STUN:
		case SHOCK:
		case HEALTH_BOOST:
			if (this.isEffectActive(type)) return false;
			break;
		default:
			break;
		}
		if (type == EffectType.STUN) {
			Effect resistance = getEffect(EffectType.STUN_RESISTANCE);
			// Without a resistance effect the chance is 100 and this test never blocks. With power
			// 30, nextInt(100) <= 30 holds for 31 of 100 values, so 31% of stuns are refused.
			short chance = resistance == null ? (short) 100 : resistance.getPower();
			if (chance < 100 && this.worldObj.rand.nextInt(100) <= chance) {
				return false;
			}
		}
		return this.getEffectMovement().canApply(this, type);
	}

	public Movement getEffectMovement() {
		return this.movement;
	}

	public Effect findEffect(EffectType type) {
		// Finds the same effect as getEffect.
		if (effects == null) {
			return null;
		}
		for (Effect e : effects) {
			if (e.type == type) {
				return e;
			}
		}
		return null;
	}

	@Override
	public void setInventorySlot(int slot, ItemStack stack) {
		// The movement kind handles the slot first. Only when it declines does Entity store the
		// stack.
		if (!this.movement.setSlot(this, slot, stack)) {
			super.setInventorySlot(slot, stack);
		}
	}

	public String getIdString() {
		return Integer.toString(this.entityId);
	}

	/**
	 * Holds texture, sound, particle and NBT key names by index for the whole class. Indices 27 to
	 * 30 and 31 to 35 repeat the same save keys for writing and reading.
	 */
	private static String[] SOUNDS;

	private static void initSounds() {
		SOUNDS = new String[]{
			"/mob/char.png",
			"random.machine_destroy",
			"bubble",
			"explode",
			"explode",
			"heal",
			"snow",
			"teleport",
			"speed",
			"bengal",
			"poison",
			"bleed",
			"blob",
			"heart",
			"gas",
			"iconcrack_564",
			"snow",
			"cloud",
			"flame",
			"lava",
			"teleport",
			"nreact",
			"nreact",
			"random.hurt",
			"random.hurt",
			"damage.fallbig",
			"damage.fallsmall",
			"Health",
			"HurtTime",
			"DeathTime",
			"AttackTime",
			"Health",
			"Health",
			"HurtTime",
			"DeathTime",
			"AttackTime",
			"stun",
			"time",
			"random.teleport",
			"tilecrack_",
			"random.icebreak",
			"damage.eshock",
			"damage.impulse"};
	}

	static {
		// Runs once when the class is initialized, before any constructor reads the array.
		initSounds();
	}
}
