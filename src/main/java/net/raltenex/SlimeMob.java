/*
 * A slime whose size, a byte in data slot 16, sets its box, max food (size squared), attack
 * damage, volume and loot. updateWander faces the nearest player within 16 blocks and hops after a
 * random delay, which is cut to a third near a player. updateRotation eases the squish toward
 * squishAmount and, on landing, sprays a ring of particles and flattens the slime. The cached
 * slimeSize lets updateRotation notice a changed data value and reapply setSlimeSize. On the
 * server at difficulty 0 the slime marks itself dead.
 */
package net.raltenex;

import net.raltenex.Monster;
import net.brironor.mob.DamageSource;
import net.lannonia.for_.MathHelper;
import net.A.nullcache.Chunk;
import net.lannolor.feature.World;

public class SlimeMob extends MobLiving implements Monster {

	public float squishAmount;

	public float squish;

	public float prevSquish;

	private int jumpDelay;

	private int slimeSize = 0;

	private static String[] SOUND_NAMES;
	
	public SlimeMob(World gameWorld) {
		super(gameWorld);
		jumpDelay = 0;
		name = SOUND_NAMES[0x0];
		yOffset = 0.0F;
		// Initial hop delay of 10 to 29 ticks, the same range getJumpDelay gives.
		jumpDelay = rand.nextInt(0x14) + 0xA;
	}

	@Override
	protected void initData() {
		super.initData();
		dataWatcher.addObject(16, Byte.valueOf((byte) 1));
	}
	
	/**
	 * Sets the slime size.
	 */
	public void setSlimeSize(int size) {
		dataWatcher.updateObject(16, Byte.valueOf((byte) size));
		slimeSize = size;
		setSize(0.5F * size, 0.5F * size);
		setPosition(posX, posY, posZ);
		// Refills food to the new cap, size squared: size 4 gives 16.
		setFoodLevel(getMaxFood());
	}
	
	@Override
	public int getBaseMaxFood() {
		int i = getSlimeSize();
		return i * i;
	}
	
	/**
	 * Returns the size of the slime.
	 */
	public int getSlimeSize() {
		return dataWatcher.getByte(16);
	}

	protected String getParticleName() {
		return SOUND_NAMES[0x1];
	}

	protected String getJumpSound() {
		return SOUND_NAMES[0x2];
	}

	@Override
	public void updateRotation() {
		
		// Catches a data-slot value that differs from the cached size and reapplies the box and
		// food for it.
		if (slimeSize != getSlimeSize()) {
			setSlimeSize(getSlimeSize());
		}
		
        	if (!world.isRemote && world.difficulty == 0x0 && getSlimeSize() > 0x0) {
        		isDead = true;
        	}
        	squish += (squishAmount - squish) * 0.5F;
        	prevSquish = squish;
        	// onGround before the parent update; landing means false here and true afterwards.
        	boolean oncefirst = onGround;
        	
		super.updateRotation();
		
		// Just landed: spawn particles around the slime
		if (onGround && !oncefirst) {
			int i = getSlimeSize();
			// size*8 particles on a ring of radius 0.5*size*f1 with f1 in [0.5, 1): size 2 gives
			// 16 particles between 0.5 and 1.0 blocks out.
			for (int j = 0x0; j < i * 0x8; j++) {
				float f = rand.nextFloat() * 3.141593F * 2.0F;
				float f1 = rand.nextFloat() * 0.5F + 0.5F;
				float f2 = MathHelper.sin(f) * i * 0.5F * f1;
				float f3 = MathHelper.cos(f) * i * 0.5F * f1;
				world.spawnParticle(getParticleName(), posX + f2, boundingBox.minY, posZ + f3, 0.0D, 0.0D, 0.0D);
			}

			if(isLarge()) world.playSoundAtEntity(this, getJumpSound(), getSoundVolume(), ((rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F) / 0.8F);
			
			// Flattens on landing; decreaseSquish, run right after and on every tick, scales it by
			// 0.6: -0.3, then -0.18, and so on.
			squishAmount = -0.5F;
		}
		decreaseSquish();
	}

	@Override
	protected void updateWander() {
		findTargetLocation();
		AbstractPlayer entityplayer = world.getClosestPlayer(this, 16.0D);
		
		if (entityplayer != null) {
			faceEntity(entityplayer, 0xA, 0x14);
		}
		// Post-decrement: hops on the tick the delay is 0 or below; a new delay of 25 near a
		// player becomes 8.
		if (onGround && jumpDelay-- <= 0) {
			jumpDelay = getJumpDelay();
			if (entityplayer != null) {
				jumpDelay /= 0x3;
			}
			
			isJumping = true;

			if(isBig()) world.playSoundAtEntity(this, getJumpSound(), getSoundVolume(), ((rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F) * 0.8F);

			squishAmount = 1.0F;
			moveStrafe = 1.0F - rand.nextFloat() * 2.0F;
			// Forward input equals the size, while strafe is random in (-1, 1].
			moveForward = (0x1 * getSlimeSize());
		} else {
			isJumping = false;
			if (onGround) {
				moveForward = moveStrafe = 0.0F;
			}
		}
	}

	protected void decreaseSquish() {
		squishAmount *= 0.6F;
	}

	protected int getJumpDelay() {
		return rand.nextInt(0x14) + 0xA;
	}

	@Override
	public void onCollideWithPlayer(AbstractPlayer player) {
		if (canAttack()) {
			int i = getSlimeSize();

			// Needs size above 1, line of sight, distance under 0.6*size (1.2 for size 2) and the
			// hit being accepted; damage equals size.
			if (canSee(player) && getDistanceToEntity(player) < 0.6D * i && player.attackEntityFrom(DamageSource.causeMobDamage(this), getAttackStrength())) {
				world.playSoundAtEntity(this, SOUND_NAMES[0x3], 1.0F, (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F);
			}
		}
	}

	protected boolean canAttack() {
		return getSlimeSize() > 0x1;
	}

	public int getAttackStrength() {
		return getSlimeSize();
	}

	@Override
	protected String getHurtSound() {
		return SOUND_NAMES[0x4];
	}

	@Override
	protected String getDeathSound() {
		return SOUND_NAMES[0x5];
	}

	@Override
	protected int getLootCount() {
		if (getSlimeSize() == 0x1) {
			return net.brironor.item.Item.slimeBall.id;
		} else {
			return 0x0;
		}
	}

	@Override
	public boolean isOnLadder() {
		// Only in chunks picked by a fixed per-chunk seed, and below y 40
		Chunk chunk = world.getChunk(MathHelper.floor(posX), MathHelper.floor(posZ));
		// Besides the chunk and height tests, this needs size 1 or difficulty above 0, plus a
		// 1-in-10 random roll on every call.
		if ((getSlimeSize() == 0x1 || world.difficulty > 0x0) && rand.nextInt(0xA) == 0x0 && chunk.createRandom(987234911L).nextInt(0xA) == 0x0 && posY < 40.0D) {
			return super.isOnLadder();
		}
		
		else return false;
	}

	@Override
	protected float getSoundVolume() {
		// Scales with size: size 3 gives 1.2.
		return 0.4F * getSlimeSize();
	}

	public int getNothing() {
		return 0x0;
	}

	protected boolean isBig() {
		return getSlimeSize() > 0x1;
	}

	protected boolean isLarge() {
		return getSlimeSize() > 0x2;
	}
	
	static {
		SOUND_NAMES = new String[] {
				"/mob/slime.png", "slime", "mob.slime", "mob.slimeattack", "mob.slime", "mob.slime"
		};
	}
}
