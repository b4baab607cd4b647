/*
 * Simulates a rocket projectile that, on each tick, traces its path against blocks and nearby
 * entities, calls explode on a hit, leaves smoke, then advances and turns gradually toward its
 * motion. launch places it near a shooter's eye and aims it along yaw and pitch, and setHeading
 * normalizes, jitters and scales that direction. With the active flag set it plays a repeating
 * timer sound and keeps its speed; otherwise drag and gravity slow it and pull it down. One static
 * string table supplies sound, particle, saved-data key and model names by index.
 */
package net.raltenex;

import net.brironor.mob.Entity;
import java.util.List;

import net.cyvevan.scale.ItemModel;
import net.cyvevan.scale.ModelRegistry;
import net.lannonia.for_.Config;
import net.brironor.core.HitResult;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.NBTTagCompound;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;

public class EntityRocket extends Entity {

	/**
	 * These start at -1 and are otherwise only written to and read from saved data in this class.
	 */
	private int xTile = -1;
	private int yTile = -1;
	private int zTile = -1;
	private int inTile = 0;
	private int inData = 0;
	public boolean player = false;
	private int ticksInAir = 0;
	
	public boolean inGround = false;
    public Entity shooter;
    
    /**
     * Set only by bit 0 in setFlags; while true the rocket keeps its speed and plays the timer
     * sound.
     */
    private boolean active = false;
    private int fireCooldown = 0;
    
	private static String[] sounds;
	
	static {
    	initSounds();
    }
	
	public EntityRocket(World world) {
		super(world);
        setSize(0.5F, 0.5F);
        // Only this constructor widens the render weight; the other two leave the parent's value.
        renderDistanceWeight *= 4;
	}

	public EntityRocket(World world, double d, double d1, double d2) {
		super(world);
        setSize(0.5F, 0.5F);
        setPosition(d, d1, d2);
        
        fallDistance = 0.0F;
        // Pitch is (1 + (a - b) * 0.2) * 0.7 with a and b in [0, 1), so it varies between 0.56 and
        // 0.84.
        this.world.playSound(d, d1, d2, sounds[0], 0.5F, (1.0F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.2F) * 0.7F);
	}

	public EntityRocket(World world, Entity entity, float launchPower) {
		super(world);
		shooter = entity;
		player = entity instanceof AbstractPlayer;
        setSize(0.5F, 0.5F);
        
        launch(launchPower, entity.posX, entity.posY + entity.getEyeHeight(), entity.posZ, entity.rotationYaw, entity.rotationPitch);
	}

	@Override
	protected void entityInit() {
	}

	public void setFlags(int flags) {
		this.active = (flags & 1) > 0;
	}

	public final void launch(float power, double x, double y, double z, float yaw, float pitch) {
        setPositionAndRotation(x, y, z, yaw, pitch);
        // Moves the start 0.16 blocks sideways, at right angles to the yaw direction, and 0.1
        // below the eye before aiming.
        posX -= MathHelper.cos(rotationYaw / 180F * 3.141593F) * 0.16F;
        posY -= 0.10000000149011612D;
        posZ -= MathHelper.sin(rotationYaw / 180F * 3.141593F) * 0.16F;
        setPosition(posX, posY, posZ);
        fallDistance = 0.0F;
        // Unit direction from yaw and pitch; yaw 0 and pitch 0 give (0, 0, 1), straight along +Z.
        motionX = (-MathHelper.sin((rotationYaw / 180F) * 3.141593F) * MathHelper.cos((rotationPitch / 180F) * 3.141593F));
        motionZ = (MathHelper.cos((rotationYaw / 180F) * 3.141593F) * MathHelper.cos((rotationPitch / 180F) * 3.141593F));
        motionY = (-MathHelper.sin((rotationPitch / 180F) * 3.141593F));
        // Speed is 1.5 times the launch power, with spread factor 1.
        setHeading(motionX, motionY, motionZ, power * 1.5F, 1.0F);
	}
	
	public void setHeading(double d, double d1, double d2, float f, float f1) {
        // Divides by the length to get a unit vector, adds Gaussian jitter of 0.0075 times the
        // spread f1 to each part, then multiplies by the speed f.
        float f2 = MathHelper.sqrtDouble(d * d + d1 * d1 + d2 * d2);
        d /= f2;
        d1 /= f2;
        d2 /= f2;
        d += rand.nextGaussian() * 0.0074999998323619366D * f1;
        d1 += rand.nextGaussian() * 0.0074999998323619366D * f1;
        d2 += rand.nextGaussian() * 0.0074999998323619366D * f1;
        d *= f;
        d1 *= f;
        d2 *= f;
        motionX = d;
        motionY = d1;
        motionZ = d2;
        float f3 = MathHelper.sqrtDouble(d * d + d2 * d2);
        // Yaw and pitch in degrees come from the final motion and are copied into the previous
        // values, so the smoothing in tick starts from them.
        prevRotationYaw = rotationYaw = -(float)((Math.atan2(d, d2) * 180D) / 3.1415927410125732D);
        prevRotationPitch = rotationPitch = -(float)((Math.atan2(d1, f3) * 180D) / 3.1415927410125732D);
    }
	
	@Override
    public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int interpolations) {
    }
	
	@Override
	public void explode() {
		super.explode();
	    // Volume is twice the configured sound volume; pitch is 1.2 divided by a random 0.9 to
	    // 1.1, so about 1.09 to 1.33.
	    world.playSoundAtEntity(this, sounds[1], Config.settings.soundVolume * 2.0f, 1.2f / (rand.nextFloat() * 0.2f + 0.9f));
		
	    for (int i = 0; i < 5; i++) {
		    // Five large explosion particles scatter within 2 blocks either way horizontally and
		    // up to 2 blocks above.
		    world.spawnParticle(sounds[2], posX - rand.nextFloat() * 4.0f + 2, posY + rand.nextFloat() * 2, posZ - rand.nextFloat() * 4.0f + 2, 0.0, 0.0, 0.0);
	    }
	
	    for (int i = 0; i < 10; i++) {
		    world.spawnParticle(sounds[3], posX - rand.nextFloat() + 0.5, posY + 0.01, posZ - rand.nextFloat() + 0.5, 0.0, 0.02, 0.0);
	    }
	}

	@Override
	public void tick() {
		super.tick();
		
		if (active) {
			if (fireCooldown <= 0) {
				world.playSoundAtEntity(this, sounds[4], 1.0f, 1.0f);
				// The interval shrinks the longer it flies: 20 ticks at launch, 10 at 80 ticks in
				// air, and from 156 ticks (156/8 rounds to 20) it is 0, so the sound plays every
				// tick.
				fireCooldown = 20 - Math.round(ticksInAir / 8.0f);
			} else {
				fireCooldown--;
			}
		}
		
		// Only when both previous angles are exactly zero are yaw and pitch set directly from the
		// current motion.
		if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F) {
		    float f = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ);
		    prevRotationYaw = rotationYaw = -(float)((Math.atan2(motionX, motionZ) * 180D) / 3.1415927410125732D);
		    prevRotationPitch = rotationPitch = -(float)((Math.atan2(motionY, f) * 180D) / 3.1415927410125732D);
		}
		
		ticksInAir++;
		Vec3 posVec = Vec3.create(posX, posY, posZ);
		Vec3 moveVec = Vec3.create(posX + motionX, posY + motionY, posZ + motionZ);
		// A block hit moves the end of the entity search segment to the hit point, so an entity
		// beyond the block is not chosen.
		HitResult mop = world.rayTraceBlocks(posVec, moveVec, false, true);
		posVec = Vec3.create(posX, posY, posZ);
		moveVec = Vec3.create(posX + motionX, posY + motionY, posZ + motionZ);
		
		if (mop != null) {
			moveVec = Vec3.create(mop.target.x, mop.target.y, mop.target.z);
		}
		
		Entity entityFound = null;
	    // Searches the box swept by this tick's motion, enlarged by one block on each side.
	    List list = world.getEntitiesWithinAABBExcludingEntity(this, boundingBox.addCoord(motionX, motionY, motionZ).expand(1D, 1D, 1D));
	    double minDistance = 0.0D;
		
	    for (int l = 0; l < list.size(); l++) {
		    Entity entity = (Entity)list.get(l);
		    // The shooter is skipped while ticksInAir, already incremented this tick, is below 5,
		    // which is the rocket's first four ticks.
		    if (!entity.canBeCollidedWith() || (entity == shooter && ticksInAir < 5)) {
			    continue;
		    }
		    
	        float f2 = 0.3F;
		    HitResult entityMop = entity.boundingBox.expand(f2, f2, f2).calculateIntercept(posVec, moveVec);
		    if (entityMop == null) {
			    continue;
		    }
		    
		    double distance = posVec.distanceTo(entityMop.target);
		    // A minDistance of 0 stands for no candidate yet, so the entity with the nearest
		    // intercept along the segment is kept.
		    if (distance < minDistance || minDistance == 0.0D) {
			    entityFound = entity;
			    minDistance = distance;
		    }
	    }

	    // The first entity or block in its way this tick blows the rocket up.
	    if (entityFound != null || mop != null) {
		    explode();
	    }

		for (int i = 0; i < 3; i++) {
			// Three smoke puffs trail at 0, 1/4 and 1/2 of this tick's motion behind the rocket,
			// drifting backward at a quarter of its horizontal speed.
			world.spawnParticle(sounds[5], posX - motionX * i / 4.0, posY - motionY * i / 4.0, posZ - motionZ * i / 4.0, -motionX / 4.0, 0.02, -motionZ / 4.0);
		}
		
		float tlf = 1.0f;
		// tlf is 1, so the position advances by the full motion each tick.
		posX += motionX / tlf;
		posY += motionY / tlf;
		posZ += motionZ / tlf;
	    float horizontal = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ);
	    rotationYaw = -(float)((Math.atan2(motionX, motionZ) * 180D) / 3.1415927410125732D);

		// This loop and the three after it shift the previous angles by 360 until each difference
		// lies in [-180, 180), so the blend turns the short way; yaw 170 against a previous -170
		// moves the previous to 190, leaving a 20 degree gap instead of 340.
		for (rotationPitch = -(float)((Math.atan2(motionY, horizontal) * 180D) / 3.1415927410125732D); rotationPitch - prevRotationPitch < -180F; prevRotationPitch -= 360F) {
		}

	    for (; rotationPitch - prevRotationPitch >= 180F; prevRotationPitch += 360F) {
	    }
		
	    for (; rotationYaw - prevRotationYaw < -180F; prevRotationYaw -= 360F) {
	    }

	    for (; rotationYaw - prevRotationYaw >= 180F; prevRotationYaw += 360F) {
	    }

	    // Each tick closes 20% of the remaining gap; for the example above the yaw becomes 190 -
	    // 20 * 0.2 = 186.
	    rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
	    rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
	    
	    float deccelLim = 0.99F;
        float factGrav = 0.03F;

		// In water, bubbles trail the rocket and drag rises from 1% to 20% per tick.
		if (isInWater()) {					
			for (int l1 = 0; l1 < 4; l1++) {
				float f4 = 0.25F;
				world.spawnParticle(sounds[6], posX - motionX * f4, posY - motionY * f4, posZ - motionZ * f4, motionX, motionY, motionZ);
			}
            
            deccelLim = 0.8F;
		}
		
		// Active rockets skip drag and gravity; inactive ones keep 99% of their speed in air or
		// 80% in water, then gain 0.03 downward speed.
		if (!active) {
			motionX *= deccelLim / tlf;
			motionY *= deccelLim / tlf;
			motionZ *= deccelLim / tlf;
			motionY -= factGrav / tlf;
		}
	    setPosition(posX, posY, posZ);
	}
	
	@Override
	public void writeEntityToNBT(NBTTagCompound nbttagcompound) {
	    // Keys come from table indexes 7 to 12 on writing and 13 to 18 on reading; both ranges
	    // hold the same names, so saved values load back into the same fields.
	    nbttagcompound.setShort(sounds[7], (short)xTile);
	    nbttagcompound.setShort(sounds[8], (short)yTile);
	    nbttagcompound.setShort(sounds[9], (short)zTile);
	    nbttagcompound.setByte(sounds[10], (byte)inTile);
	    nbttagcompound.setByte(sounds[11], (byte)inData);
	    nbttagcompound.setBoolean(sounds[12], player);
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound nbttagcompound) {
	    xTile = nbttagcompound.getShort(sounds[13]);
	    yTile = nbttagcompound.getShort(sounds[14]);
	    zTile = nbttagcompound.getShort(sounds[15]);
	    // Masking with 0xff undoes the signed byte; 200 is written as -56 and read back as 200.
	    inTile = nbttagcompound.getByte(sounds[16]) & 0xff;
	    inData = nbttagcompound.getByte(sounds[17]) & 0xff;
	    player = nbttagcompound.getBoolean(sounds[18]);
	}
	
	@Override
	public ItemModel getModel() {
	    return ModelRegistry.load(sounds[19]);
	}
	
	private static void initSounds() {
        sounds = new String[20];

        sounds[0] = "weapon.gun";
        sounds[1] = "random.explode";
        sounds[2] = "largeexplode";
        sounds[3] = "lava";
        sounds[4] = "random.timer";
        sounds[5] = "smoke";
        sounds[6] = "bubble";
        sounds[7] = "xTile";
        sounds[8] = "yTile";
        sounds[9] = "zTile";
        sounds[10] = "inTile";
        sounds[11] = "inData";
        sounds[12] = "player";
        sounds[13] = "xTile";
        sounds[14] = "yTile";
        sounds[15] = "zTile";
        sounds[16] = "inTile";
        sounds[17] = "inData";
        sounds[18] = "player";
        sounds[19] = "rocket";
	}
}
