/*
 * Simulates a large flying hostile made of seven hitbox parts. Each tick, updateMovement either
 * eases toward server-sent positions (client) or steers toward a target point or player (server),
 * then records yaw and height in a 64-slot ring buffer. It places the parts from past samples so
 * the neck and tail trail the body. A nearby living Orb raises food every ten ticks, and one that
 * dies deals explosion damage to the head; hits go through canTarget, which scales damage by part
 * and redirects flight. Head and body block checks slow wing beats and movement, while the wing
 * and head boxes push players and living mobs away.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.HostilePart;
import net.brironor.mob.Entity;
import java.util.Iterator;
import java.util.List;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.brironor.util.AxisAlignedBB;
import net.lannonia.for_.MathHelper;
import net.brironor.util.Vec3;
import net.lannolor.feature.World;

/**
 * The static block fills lookupStrings before any constructor runs, so the part names and sound
 * keys are ready for the constructor.
 */
public class EnderDragon extends EntityHostile {

	/**
	 * Point the server steers toward; while targetEntity is set, it is refreshed from that entity
	 * every tick.
	 */
	public double targetX;
	public double targetY;
	public double targetZ;
	/**
	 * Ring buffer of per-tick samples: column 0 holds yaw and column 1 holds posY, indexed modulo
	 * 64.
	 */
	public double[][] posHistory = new double[64][3];
	/**
	 * -1 marks an empty buffer; the first updateMovement fills every slot with the current yaw and
	 * height, so early lookups read valid data.
	 */
	public int historyIndex = -1;
	public HostilePart[] partArray;
	public HostilePart headPart;
	public HostilePart bodyPart;
	public HostilePart tail1Part;
	public HostilePart tail2Part;
	public HostilePart tail3Part;
	public HostilePart leftWingPart;
	public HostilePart rightWingPart;
	/**
	 * Wing flap phase; one whole unit is one flap cycle, since the sound test uses cos(phase *
	 * 2π).
	 */
	public float prevWingPhase = 0.0F;
	public float wingPhase = 0.0F;
	public boolean needsTargetReset = false;
	/**
	 * Set at the end of each updateMovement from the head and body block checks; while true, the
	 * next tick flaps at half rate and moves at 0.8 of its motion.
	 */
	public boolean hasBlockContact = false;
	private Entity targetEntity;
	public int cooldownTicks = 0;
	public Orb nearestCrystal = null;
	private static String[] lookupStrings;

    static
    {
        initLookupStrings();
    }
	public EnderDragon(World world)
	{
		super(world);
		// Every part is built with this dragon as owner, and the same objects are kept both in
		// named fields and in the array that getParts returns.
		partArray = (new HostilePart[] {
				headPart = new HostilePart(this, lookupStrings[0], 6.0F, 6.0F),
				bodyPart = new HostilePart(this, lookupStrings[1], 8.0F, 8.0F),
				tail1Part = new HostilePart(this, lookupStrings[2], 4.0F, 4.0F),
				tail2Part = new HostilePart(this, lookupStrings[3], 4.0F, 4.0F),
				tail3Part = new HostilePart(this, lookupStrings[4], 4.0F, 4.0F),
				leftWingPart = new HostilePart(this, lookupStrings[5], 4.0F, 4.0F),
				rightWingPart = new HostilePart(this, lookupStrings[6], 4.0F, 4.0F)
		});
		detectRange = 200;
		// Starts food at detectRange, which is also the cap that crystal regeneration fills up to.
		setFoodLevel(detectRange);
		name = lookupStrings[7];
		setSize(16.0F, 8.0F);
		// noClip lets the body pass through terrain; block contact is found instead by
		// checkBlockCollision on the head and body boxes.
		noClip = true;
		isImmuneToFire = true;
		targetY = 100D;
		ignoreFrustumCheck = true;
	}

	@Override
	protected void entityInit()
	{
		super.entityInit();
		// Slot 16 carries food and slot 17 carries detectRange; the server rewrites slot 16 every
		// tick, and getHealthWatch reads it.
		dataWatcher.addObject(16, new Integer(food));
		dataWatcher.addObject(17, new Integer(detectRange));
	}

	/**
	 * Interpolates yaw and height from the recorded history ring buffer.
	 */
	public double[] getHistoricalState(int ticksBack, float partialFrame)
	{
		// At zero or below, partialFrame is forced to 0 so the result blends fully toward the
		// older sample instead of the newer one.
		if (food <= 0) {
			partialFrame = 0.0F;
		}

		float speedMultiplier = 1.0F - partialFrame;
		// Subtraction binds before &, so the index wraps into 0..63; for example historyIndex 2
		// with ticksBack 5 gives -3 & 63 = 61.
		int index = historyIndex - ticksBack * 1 & 0x3F;
		int prevIndex = historyIndex - ticksBack * 1 - 1 & 0x3F;
		double[] result = new double[3];
		double base = posHistory[index][0];

		double yawDelta;
		// Brings the yaw difference into [-180, 180) so blending takes the short way round: base
		// 170 and previous -170 give -340, then 20, and partialFrame 0 yields 190.
		for (yawDelta = posHistory[prevIndex][0] - base; yawDelta < -180.0D; yawDelta += 360.0D) {
			;
		}

		while (yawDelta >= 180.0D) {
			yawDelta -= 360.0D;
		}

		result[0] = base + yawDelta * speedMultiplier;
		base = posHistory[index][1];
		result[1] = base + (posHistory[prevIndex][1] - base) * speedMultiplier;
		result[2] = posHistory[index][2] + (posHistory[prevIndex][2] - posHistory[index][2]) * speedMultiplier;
		return result;
	}

	@Override
	public void updateMovement()
	{
        // Positive values from slot 17 override detectRange, so the cap follows the watched value.
        int dragonHealthWatched = dataWatcher.getInt(17);

        if (dragonHealthWatched > 0) {
        	detectRange = dragonHealthWatched;
        }

		float X;
		float y;
		if (world.isRemote)
		{
			float mathHelper = MathHelper.cos((wingPhase * 3.1415927F) * 2.0F);

			// Plays the flap sound once per cycle, when the cosine rises past -0.3 between the
			// last two recorded phases.
			if ((MathHelper.cos(prevWingPhase * 3.1415927F * 2.0F) <= -0.3F) && (mathHelper >= -0.3F)) {
				world.playSoundAtEntity(this, lookupStrings[8], 5.0F, 0.8F + rand.nextFloat() * 0.3F);
			}
		}

		prevWingPhase = wingPhase;

		if (!world.isRemote) {
			dataWatcher.updateObject(16, Integer.valueOf(food));
		}

		// Dead: only emit explosion particles
		if (food <= 0)
		{
			X = (rand.nextFloat() - 0.5F) * 8.0F;
			y = (rand.nextFloat() - 0.5F) * 4.0F;
			float mathHelper = (rand.nextFloat() - 0.5F) * 8.0F;

			world.spawnParticle(lookupStrings[9], posX + X, posY + 2.0D + y, posZ + mathHelper, 0.0D, 0.0D, 0.0D);
			return;
		}

		updateNearestCrystal();

		// Flap rate falls with horizontal speed and doubles per unit of motionY; at rest with
		// motionY 0 it is 0.2 per tick, one flap every five ticks, and at horizontal speed 0.5 it
		// is 0.2/6 ≈ 0.033.
		X = 0.2F / (MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ) * 10.0F + 1.0F);
		X *= (float)Math.pow(2.0D, motionY);

		if (hasBlockContact) {
			wingPhase += X * 0.5F;
		} else {
			wingPhase += X;
		}

		while (rotationYaw >= 180.0F) {
			rotationYaw -= 360.0F;
		}

		while (rotationYaw < -180.0F) {
			rotationYaw += 360.0F;
		}

		// The first tick fills the whole buffer, so every ticksBack lookup sees the current pose
		// instead of zeros.
		if (historyIndex < 0)
		{
			for (int i = 0; i < posHistory.length; i++)
			{
				posHistory[i][0] = rotationYaw;
				posHistory[i][1] = posY;
			}
		}

		historyIndex += 1;

		if (historyIndex == posHistory.length) {
			historyIndex = 0;
		}

		// Yaw is wrapped above before storing, so stored samples stay within [-180, 180).
		posHistory[historyIndex][0] = rotationYaw;
		posHistory[historyIndex][1] = posY;
		double delta;

		if (world.isRemote)
		{
			// Each tick covers 1/lerpSteps of the remaining gap, so the last step lands
			// exactly on the server values.
			if (lerpSteps > 0)
			{
				double mathHelper = posX + (lerpX - posX) / lerpSteps;
				double interpolatedY = posY + (lerpY - posY) / lerpSteps;
				double d2 = posZ + (lerpZ - posZ) / lerpSteps;

				for (delta = lerpYaw - rotationYaw; delta < -180.0D; delta += 360.0D) {
					;
				}

				while (delta >= 180.0D) {
					delta -= 360.0D;
				}

				rotationYaw = (float)(rotationYaw + delta / lerpSteps);
				rotationPitch = (float)(rotationPitch + (lerpPitch - rotationPitch) / lerpSteps);
				lerpSteps -= 1;

				setPosition(mathHelper, interpolatedY, d2);
				setRotation(rotationYaw, rotationPitch);
			}
		} else {
			// The distance is taken before the target is refreshed below, so the retarget test and
			// the climb use the previous target point.
			double dx = targetX - posX;
			double dy = targetY - posY;
			double dz = targetZ - posZ;
			double distanceSq = dx * dx + dy * dy + dz * dz;

			if (targetEntity != null) {
				targetX = targetEntity.posX;
				targetZ = targetEntity.posZ;
				double targetDx = targetX - posX;
				double targetDz = targetZ - posZ;
				// Aims above the player more the farther away it is: at 80 blocks the offset is
				// 0.4 + 1 - 1 = 0.4, and it reaches the cap of 10 at about 848 blocks.
				double heightOffset = 0.4000000059604645D + Math.sqrt(targetDx * targetDx + targetDz * targetDz) / 80.0D - 1.0D;

				if (heightOffset > 10.0D) {
					heightOffset = 10.0D;
				}

				targetY = targetEntity.boundingBox.minY + heightOffset;
			} else {
				// With no entity, the target point drifts by a Gaussian step of sigma 2 per axis
				// each tick.
				targetX += rand.nextGaussian() * 2.0D;
				targetZ += rand.nextGaussian() * 2.0D;
			}

			// Retargets when closer than 10 blocks, farther than 150 blocks (squared limits 100
			// and 22500), after a collision, or when a reset is flagged.
			if ((needsTargetReset) || (distanceSq < 100.0D) || (distanceSq > 22500.0D) || (isCollidedHorizontally) || (isCollidedVertically)) {
				pickNewTarget();
			}

			// The climb ratio is the vertical gap over the horizontal distance, clamped to ±0.6,
			// so at most 0.06 is added to motionY per tick.
			delta = dy / MathHelper.sqrtDouble(dx * dx + dz * dz);
			float maxClimb = 0.6F;

			if (delta < -maxClimb) {
				delta = -maxClimb;
			}

			if (delta > maxClimb) {
				delta = maxClimb;
			}

			motionY += delta * 0.10000000149011612D;

			while (rotationYaw < -180.0F) {
				rotationYaw += 360.0F;
			}

			while (rotationYaw >= 180.0F) {
				rotationYaw -= 360.0F;
			}

			double yawDiff;

			// Converts the bearing to the target into a yaw difference in [-180, 180), then clamps
			// it to ±50 so one tick never asks for more than a 50 degree turn.
			for (yawDiff = 180.0D - Math.atan2(dx, dz) * 180.0D / 3.1415927410125732D - rotationYaw; yawDiff < -180.0D; yawDiff += 360.0D) {
				;
			}

			while (yawDiff >= 180.0D) {
				yawDiff -= 360.0D;
			}

			if (yawDiff > 50.0D) {
				yawDiff = 50.0D;
			}

			if (yawDiff < -50.0D) {
				yawDiff = -50.0D;
			}

			Vec3 toTarget = Vec3.create(targetX - posX, targetY - posY, targetZ - posZ).normalize();
			Vec3 facing = Vec3.create(MathHelper.sin(rotationYaw * 3.141593F / 180.0F),
					motionY, -MathHelper.cos(rotationYaw * 3.141593F / 180.0F))
					.normalize();
			// Maps the facing·target dot product to 0..1: a dot of 1 gives 1, and -0.5 or below
			// gives 0.
			float alignment = (float)(facing.dotProduct(toTarget) + 0.5D) / 1.5F;

			if (alignment < 0.0F) {
				alignment = 0.0F;
			}

			// Turn rate decays by 0.2 each tick and gains less from yawDiff as speed grows, since
			// the gain divides by speed twice (once capped at 40).
			rotationSpeed *= 0.8F;
			float speedFactor = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ) * 1.0F + 1.0F;
			double speed = Math.sqrt(motionX * motionX + motionZ * motionZ) * 1.0D + 1.0D;

			if (speed > 40.0D) {
				speed = 40.0D;
			}

			rotationSpeed += yawDiff * (0.699999988079071D / speed / speedFactor);
			rotationYaw += rotationSpeed * 0.1F;
			// With speed at least 1, thrustFactor is at most 1; at rest it is 1, so forward thrust
			// depends entirely on alignment, and as speed rises a growing fixed share is added.
			float thrustFactor = (float)(2.0D / (speed + 1.0D));
			moveFlying(0.0F, -1.0F, 0.06F * (alignment * thrustFactor + (1.0F - thrustFactor)));

			if(hasBlockContact) {
				moveEntity(motionX * 0.800000011920929D, motionY * 0.800000011920929D, motionZ * 0.800000011920929D);
			} else {
				moveEntity(motionX, motionY, motionZ);
			}

			// Horizontal drag runs from 0.8 when moving opposite to facing up to 0.95 when moving
			// along it.
			float dragFactor = 0.8F + 0.15F * ((float)(Vec3.create(motionX, motionY, motionZ).normalize().dotProduct(facing) + 1.0D) / 2.0F);
			motionX *= dragFactor;
			motionZ *= dragFactor;
			motionY *= 0.9100000262260437D;
		}

		prevRotationYaw = rotationYaw;
		headPart.width = 3.0F;
		headPart.height = 3.0F;
		tail1Part.width = 2.0F;
		tail1Part.height = 2.0F;
		tail2Part.width = 2.0F;
		tail2Part.height = 2.0F;
		tail3Part.width = 2.0F;
		tail3Part.height = 2.0F;
		bodyPart.width = 3.0F;
		bodyPart.height = 5.0F;
		leftWingPart.width = 2.0F;
		leftWingPart.height = 4.0F;
		rightWingPart.width = 3.0F;
		rightWingPart.height = 4.0F;
		// Neck pitch comes from the height change between 10 and 5 ticks back, scaled by 10
		// degrees per block, so climbing tips the head and tail.
		float neckAngle = (float)(getHistoricalState(5, 1.0F)[1] - getHistoricalState(10, 1.0F)[1]) * 10.0F / 180.0F * 3.141593F;
		float neckCos = MathHelper.cos(neckAngle);
		float neckSin = -MathHelper.sin(neckAngle);
		float yawRadians = rotationYaw * 3.141593F / 180.0F;
		float yawSin = MathHelper.sin(yawRadians);
		float yawCos = MathHelper.cos(yawRadians);
		bodyPart.onUpdate();
		// Part placement uses the yaw after this tick's steering, so each part lines up with the
		// body's new heading.
		bodyPart.setLocationAndAngles(posX + yawSin * 0.5F, posY, posZ - yawCos * 0.5F, 0.0F, 0.0F);
		leftWingPart.onUpdate();
		leftWingPart.setLocationAndAngles(posX + yawCos * 4.5F, posY + 2.0D, posZ + yawSin * 4.5F, 0.0F, 0.0F);
		rightWingPart.onUpdate();
		rightWingPart.setLocationAndAngles(posX - yawCos * 4.5F, posY + 2.0D, posZ - yawSin * 4.5F, 0.0F, 0.0F);

		if (!world.isRemote) {
			periodicAttack();
		}

		// Each wing box is widened by 4 horizontally and 2 vertically and shifted down 2, so
		// players under the wings are pushed.
		knockbackEntities(world.getEntitiesWithinAABBExcludingEntity(this, leftWingPart.boundingBox.expand(4.0D, 2.0D, 4.0D).offset(0.0D, -2.0D, 0.0D)));
		knockbackEntities(world.getEntitiesWithinAABBExcludingEntity(this, rightWingPart.boundingBox.expand(4.0D, 2.0D, 4.0D).offset(0.0D, -2.0D, 0.0D)));
		knockbackOtherEntities(world.getEntitiesWithinAABBExcludingEntity(this, headPart.boundingBox.expand(1.0D, 1.0D, 1.0D)));
		double[] history0 = getHistoricalState(5, 1.0F);
		double[] history1 = getHistoricalState(0, 1.0F);
		float headSin = MathHelper.sin(rotationYaw * 3.141593F / 180.0F - rotationSpeed * 0.01F);
		float headCos = MathHelper.cos(rotationYaw * 3.141593F / 180.0F - rotationSpeed * 0.01F);
		headPart.onUpdate();
		// The head sits 5.5 blocks ahead, turned slightly against rotationSpeed and raised by the
		// height change over the last 5 ticks.
		headPart.setLocationAndAngles(posX + headSin * 5.5F * neckCos, posY + (history1[1] - history0[1]) * 1.0D + neckSin * 5.5F, posZ - headCos * 5.5F * neckCos, 0.0F, 0.0F);
		HostilePart part;
		for (int i = 0; i < 3; i++)
		{
			part = null;

			if (i == 0) {
				part = tail1Part;
			}

			if (i == 1) {
				part = tail2Part;
			}

			if (i == 2) {
				part = tail3Part;
			}

			// The tail segments sample 12, 14 and 16 ticks back and sit 2, 4 and 6 blocks past a
			// 1.5 base offset, so they follow the older path.
			double[] history = getHistoricalState(12 + i * 2, 1.0F);
			float rotation = rotationYaw * 3.141593F / 180.0F + wrapDegrees(history[0] - history0[0]) * 3.141593F / 180.0F * 1.0F;
			float tailSin = MathHelper.sin(rotation);
			float tailCos = MathHelper.cos(rotation);
			float baseOffset = 1.5F;
			float segmentOffset = (i + 1) * 2.0F;

			part.onUpdate();
			part.setLocationAndAngles(posX - (yawSin * baseOffset + tailSin * segmentOffset) * neckCos, posY + (history[1] - history0[1]) * 1.0D - (segmentOffset + baseOffset) * neckSin + 1.5D, posZ + (yawCos * baseOffset + tailCos * segmentOffset) * neckCos, 0.0F, 0.0F);
		}

		// Non-short-circuit | runs both checks, so both boxes get their particles.
		hasBlockContact = checkBlockCollision(headPart.boundingBox) | checkBlockCollision(bodyPart.boundingBox);
	}

	private void updateNearestCrystal() {
		if (nearestCrystal != null) {
			// A crystal that has died costs the head 10 explosion damage on the server, then the
			// link is cleared on both sides.
			if (nearestCrystal.isDead)
			{
				if (!world.isRemote) {
					canTarget(headPart, DamageSource.explosion, 10);
				}

				nearestCrystal = null;
			}
			else if ((ticksExisted % 10 == 0) && (food < detectRange)) {
				food += 1;
			}
		}

		// About one tick in ten rescans for the nearest Orb within 32 blocks of the bounding box;
		// if none is found, the link is set to null.
		if (rand.nextInt(10) == 0) {
			float detectionRange = 32.0F;
			List crystals = world.getEntitiesWithinAABB(Orb.class, boundingBox.expand(detectionRange, detectionRange, detectionRange));
			Orb closestCrystal = null;
			double closestDistance = Double.MAX_VALUE;

			Iterator it = crystals.iterator();

			while (it.hasNext())
			{
				Entity crystal = (Entity)it.next();
				double distanceToCrystal = crystal.getDistanceSqToEntity(this);

				if (distanceToCrystal < closestDistance) {
					closestDistance = distanceToCrystal;
					closestCrystal = (Orb)crystal;
				}
			}

			nearestCrystal = closestCrystal;
		}
	}

	private void periodicAttack()
	{
		if (ticksExisted % 20 == 0)
		{
			getVectorForRotation(1.0F);

			double caughtEntities = 0.0D;
			double height = -1.0D;
			double minY = 0.0D;
		}
	}

	/**
	 * Only AbstractPlayer entities from the wing areas are pushed.
	 */
	private void knockbackEntities(List entities)
	{
		Iterator it = entities.iterator();

		while (it.hasNext())
		{
			Entity entity = (Entity)it.next();

			if ((entity instanceof AbstractPlayer)) {
				applyKnockback(entity);
			}
		}
	}

	private void applyKnockback(Entity entity)
	{
		knockbackFromBody(entity, 1.0D);
	}

	private void knockbackFromBody(Entity entity, double multiplier)
	{
		// Pushes away from the body box's horizontal centre, with strength 4 divided by the
		// squared distance: an entity 2 blocks away on x gets 2/4*4 = 2, plus a lift of 0.2 times
		// the multiplier.
		double midX = (bodyPart.boundingBox.minX + bodyPart.boundingBox.maxX) / 2.0D;
		double midZ = (bodyPart.boundingBox.minZ + bodyPart.boundingBox.maxZ) / 2.0D;
		double xDistance = entity.posX - midX;
		double zDistance = entity.posZ - midZ;
		double distance = xDistance * xDistance + zDistance * zDistance;

		entity.addVelocity(xDistance / distance * 4.0D, 0.20000000298023224D * multiplier, zDistance / distance * 4.0D);
	}

	/**
	 * Only MobLiving entities touching the widened head box are pushed.
	 */
	private void knockbackOtherEntities(List entities)
	{
		for (int i = 0; i < entities.size(); i++)
		{
			Entity entity = (Entity)entities.get(i);

			if ((entity instanceof MobLiving)) {
				applyKnockback(entity);
			}
		}
	}

	private void pickNewTarget()
	{
		needsTargetReset = false;

		// 50% chance
		if (rand.nextInt(2) == 0 && world.playerEntities.size() > 0) {
			targetEntity = world.playerEntities.get(rand.nextInt(world.playerEntities.size()));
		} else {
			double xDistance;
			double yDistance;
			double zDistance;

			do
			{
				// The point is drawn from x and z in [-60, 60) and y in [70, 120), redrawn until
				// it is more than 10 blocks from the current position.
				targetX = 0.0D;
				targetY = 70.0F + rand.nextFloat() * 50.0F;
				targetZ = 0.0D;
				targetX += rand.nextFloat() * 120.0F - 60.0F;
				targetZ += rand.nextFloat() * 120.0F - 60.0F;
				xDistance = posX - targetX;
				yDistance = posY - targetY;
				zDistance = posZ - targetZ;

			} while (xDistance * xDistance + yDistance * yDistance + zDistance * zDistance <= 100.0D);

			targetEntity = null;
		}
	}

	/**
	 * Returns the same angle brought into [-180, 180); for example 190 becomes -170.
	 */
	private float wrapDegrees(double degrees)
	{
		while (degrees >= 180.0D) {
			degrees -= 360.0D;
		}

		while (degrees < -180.0D) {
			degrees += 360.0D;
		}

		return (float)degrees;
	}

	/**
	 * Scans every block cell the box touches. It returns true when any cell holds endStone with
	 * metadata 1 or dragonProofBlock, and spawns five particles at random points in the box when
	 * any other non-air block is found.
	 */
	private boolean checkBlockCollision(AxisAlignedBB boundingBox) {
		int minX = MathHelper.floor(boundingBox.minX);
		int minY = MathHelper.floor(boundingBox.minY);
		int minZ = MathHelper.floor(boundingBox.minZ);
		int maxX = MathHelper.floor(boundingBox.maxX);
		int maxY = MathHelper.floor(boundingBox.maxY);
		int maxZ = MathHelper.floor(boundingBox.maxZ);
		boolean hasEndStone = false;
		boolean hasOtherBlocks = false;

		for (int blockX = minX; blockX <= maxX; blockX++) {
			for (int blockY = minY; blockY <= maxY; blockY++) {
				for (int blockZ = minZ; blockZ <= maxZ; blockZ++) {
					int blockId = world.getBlockId(blockX, blockY, blockZ);
					int blockMeta = world.getBlockMetadata(blockX, blockY, blockZ);

					if (blockId != 0)
					{
						if (((blockId != Tile.endStone.blockID) || (blockMeta != 1)) && (blockId != Tile.dragonProofBlock.blockID))
							hasOtherBlocks = true;
						else {
							hasEndStone = true;
						}
					}
				}
			}
		}

		if (hasOtherBlocks) {
			for (int i = 0; i < 5; i++) {
				double particleX = boundingBox.minX + (boundingBox.maxX - boundingBox.minX) * rand.nextFloat();
				double particleY = boundingBox.minY + (boundingBox.maxY - boundingBox.minY) * rand.nextFloat();
				double particleZ = boundingBox.minZ + (boundingBox.maxZ - boundingBox.minZ) * rand.nextFloat();

				world.spawnParticle(lookupStrings[10], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
			}
		}

		return hasEndStone;
	}

	@Override
	public boolean canTarget(HostilePart part, DamageSource source, int damage)
	{
		// Hits on any part but the head deal damage/4 + 1; for example 10 becomes 3.
		if (part != headPart) {
			damage = damage / 4 + 1;
		}

		float yawRadians = rotationYaw * 3.141593F / 180.0F;
		float yawSin = MathHelper.sin(yawRadians);
		float yawCos = MathHelper.cos(yawRadians);
		// A hit sends the target point about 5 blocks ahead (±1 sideways, 1 to 4 up) and drops any
		// player target.
		targetX = posX + yawSin * 5.0F + (rand.nextFloat() - 0.5F) * 2.0F;
		targetY = posY + rand.nextFloat() * 3.0F + 1.0D;
		targetZ = posZ - yawCos * 5.0F + (rand.nextFloat() - 0.5F) * 2.0F;
		targetEntity = null;

		// Only player-caused damage or explosions reach checkTarget; the method returns true in
		// every case.
		if (((source.getEntity() instanceof AbstractPlayer)) || (source == DamageSource.explosion)) {
			checkTarget(source, damage);
		}

		return true;
	}

	@Override
	public Entity[] getParts()
	{
		return partArray;
	}

	@Override
	public boolean isNotSpectator()
	{
		return false;
	}

	@Override
	public int getHealthWatch()
	{
		// Reads slot 16, which the server updates from food each tick.
		return dataWatcher.getInt(16);
	}

	@Override
	protected String getLivingSound()
	{
		return lookupStrings[12];
	}

	@Override
	protected String getHurtSound()
	{
		return lookupStrings[13];
	}

	@Override
	protected String getDeathSound()
	{
		return lookupStrings[14];
	}

	@Override
	public float getEyeHeight() {
		return 5.0F;
	}

	private static void initLookupStrings()
	{
		lookupStrings = new String[] {
				"head", "body", "tail", "tail", "tail", "wing", "wing", "/mob/enderdragon/ender.png", "mob.enderdragon.wings", "largeexplode", "largeexplode", "hugeexplosion", "mob.enderdragon.growl", "mob.enderdragon.hit", "mob.enderdragon.end"
		};
	}
}
