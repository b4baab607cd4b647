/*
 * A mob tied to blocks whose tile modifier is WATER_FLAT_ONE, with per-tick behaviour driven by
 * updateLiving. While standing on such blocks it runs updateMotion for buoyancy and
 * attackNearbyEntities. Otherwise it counts idleTicks, drops its target and later hops while
 * taking starve damage. updateTarget either moves it freely around a target with random jumps and
 * nudges, or copies the target's offset, motion and rotation once riding is set. The methods share
 * the target, riding, jumped, angry, angerTicks and idleTicks fields.
 */
package net.raltenex;

import net.brironor.mob.DamageSource;
import net.brironor.mob.Entity;
import net.garrobex.mob.MobEntity;
import java.util.List;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.brironor.block.GameBlock;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class HostileMob3 extends MobEntity {
    private int idleTicks;
    private int detachChance;
    private float scale;
    private boolean aggressive;
    private boolean fleeing;
    private boolean riding;
    private int damage;
    /**
     * Instance initializers run after the static block has filled defaultNames, so index 0 exists
     * here.
     */
    private String name = HostileMob3.defaultNames[0];
    private boolean persistent;
    private int mobType;
    private boolean angry;
    private int angerTicks;
    private boolean jumped;
    private static String[] defaultNames;

    static {
        initDefaults();
    }

    public HostileMob3(World world) {
        super(world);
        this.idleTicks = 0;
        this.setRiding(false);
        // detachChance stays 0 on the remote side; the only code that divides chances by it runs
        // only when world.isRemote is false.
        if (!this.world.isRemote) {
            this.setDetachChance(50);
        }
    }

    /**
     * Wraps the difference into [-180, 180) and then clamps it to plus or minus maxTurn. For
     * example, current 170, target -170 and maxTurn 10 give a delta of -340, which wraps to 20 and
     * clamps to 10, so the result is 180.
     */
    public float turnAngle(float current, float target, float maxTurn) {
        float start = target;
        float delta;
        for (delta = target - current; delta < -180.0f; delta += 360.0f) {
        }
        while (delta >= 180.0f) {
            delta -= 360.0f;
        }
        if (delta > maxTurn) {
            delta = maxTurn;
        }
        if (delta < -maxTurn) {
            delta = -maxTurn;
        }
        return current + delta;
    }

    public void lookAt(final int x, final int y, final int z, final float speed) {
        final double dx = x - this.posX;
        final double dz = z - this.posZ;
        final double dy = y - this.posY;
        final double dist = MathHelper.sqrtDouble(dx * dx + dz * dz);
        // Converts atan2 from radians to degrees. Subtracting 90 makes a target straight along +z
        // (dx 0, dz positive, atan2 90°) give yaw 0.
        final float yaw = (float)(Math.atan2(dz, dx) * 180.0 / 3.1415927410125732) - 90.0f;
        final float pitch = -(float)(Math.atan2(dy, dist) * 180.0 / 3.1415927410125732);
        this.rotationPitch = this.turnAngle(this.rotationPitch, pitch, speed);
        this.rotationYaw = this.turnAngle(this.rotationYaw, yaw, speed);
    }

    @Override
    protected boolean shouldMove() {
        // Movement is switched off while riding, because updateTarget then copies the target's
        // motion.
        return !this.isRiding();
    }

    public boolean canCollide() {
        return true;
    }

    @Override
    protected void onCollide(final int x, final int y, final int z, final int face) {
    }

    @Override
    protected void updatePhysics(final float f) {
        // isFrozen returns false in this class, so the superclass physics run unless a subclass
        // overrides it.
        if (!this.isFrozen()) {
            super.updatePhysics(f);
        }
    }

    /**
     * Distances are measured from the given entity's position, not from this mob. Only frozen
     * Creatures whose item id equals GameBlock.reference.blockId count. A bestDist of -1 marks
     * that no candidate has been found yet, and null is returned when none qualify.
     */
    public Creature findClosestTarget(final Entity entity, final double range) {
        double bestDist = -1.0;
        Creature best = null;
        final List list = this.world.getEntitiesWithinAABBExcludingEntity(this, this.boundingBox.expand(range, range, range));
        for (int i = 0; i < list.size(); ++i) {
            final Entity entity2 = (Entity) list.get(i);
            if (entity2 instanceof Creature) {
                final Creature creature = (Creature)entity2;
                if (creature.item.itemId == GameBlock.reference.blockId && creature.isFrozen()) {
                    final double distSq = creature.getDistanceSq(entity.posX, entity.posY, entity.posZ);
                    // Skips candidates at or beyond range (range 4 needs distSq below 16) and any
                    // that are not strictly closer than the best so far. With a negative range,
                    // the distance limit is skipped.
                    if ((range >= 0.0 && distSq >= range * range) || (bestDist != -1.0 && distSq >= bestDist)) {
                        continue;
                    }
                    bestDist = distSq;
                    best = creature;
                }
            }
        }
        return best;
    }

    public boolean isAggressive() {
        return this.aggressive;
    }

    public boolean isFleeing() {
        return this.fleeing;
    }

    public boolean isRiding() {
        return this.riding;
    }

    public String getName() {
        return this.name;
    }

    public String getTexture() {
        return this.texture;
    }

    public float getScale() {
        return this.scale;
    }

    public int getDamage() {
        return this.damage;
    }

    public int getDetachChance() {
        return this.detachChance;
    }

    public boolean isPersistent() {
        return this.persistent;
    }

    @Override
    public int getMobType() {
        return this.mobType;
    }

    public void setMobType(final int i) {
        this.mobType = i;
    }

    public void setScale(final float f) {
        this.scale = f;
    }

    public void setFleeing(final boolean fleeing) {
        this.fleeing = fleeing;
    }

    public void setAggressive(final boolean aggressive) {
        this.aggressive = aggressive;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setRiding(final boolean riding) {
        this.riding = riding;
    }

    public void setTexture(final String s) {
        this.texture = s;
    }

    public void setPersistent(final boolean z) {
        this.persistent = z;
    }

    public void setDamage(final int damage) {
        this.damage = damage;
    }

    public void setDetachChance(final int i) {
        this.detachChance = i;
    }

    @Override
    protected String getLivingSound() {
        return null;
    }

    @Override
    protected String getHurtSound() {
        return null;
    }

    @Override
    protected String getDeathSound() {
        return null;
    }

    @Override
    protected float getSpeed() {
        return 0.4f;
    }

    public boolean isAboveClear() {
        final int x = (int) this.posX;
        final int y = (int) this.posY;
        final int z = (int) this.posZ;
        final int one = 1;
        // Block id 0 is treated as empty space.
        return this.world.getBlockId(x, y + one, z) == 0;
    }

    protected String getAttackSound() {
        return null;
    }

    @Override
    public boolean canSpawn() {
        // Spawning is allowed only when the bounding box lies in WATER_FLAT_ONE material.
        return this.world.isInMaterial(this.boundingBox, Modifier.WATER_FLAT_ONE, this);
    }

    @Override
    public void updateTarget(final float strafe, final float forward) {
        if (this.target != null && !this.isRiding() && !this.world.isRemote) {
            // A one-in-five upward boost of 0.4, allowed only once until the mob is back on the
            // ground and jumped is cleared.
            if (this.rand.nextInt(5) == 0 && !this.jumped) {
                final Entity motionY = this;
                motionY.motionY += 0.4;
                this.jumped = true;
            }
            if (this.rand.nextInt(10) == 0) {
                final Entity motionX = this;
                motionX.motionX += this.rand.nextDouble() / 30.0;
                final Entity motionZ = this;
                motionZ.motionZ += this.rand.nextDouble() / 10.0;
            }
            this.setVelocity(this.motionX, this.motionY, this.motionZ);
            // In one tick out of 50 on average, the sound pitch falls between 0.8 and 1.2, the
            // target is thrown up by 0.9 and back by 0.3 on z, and the target is cleared. The
            // following steps still run in the same call.
            if (this.rand.nextInt(50) == 0) {
                this.world.playSoundAtEntity(this, this.getAttackSound(), 1.0f, 1.0f + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f);
                Entity motionY2 = this.target;
                motionY2.motionY += 0.9;
                motionY2 = this.target;
                motionY2.motionZ -= 0.3;
                this.target = null;
            }
            if (this.onGround) {
                this.jumped = false;
            }
            // nextInt needs a positive bound, so detachChance must be above 0 here. With the
            // default of 50, riding starts with a chance of 1 in 400 per call.
            if (this.rand.nextInt(this.getDetachChance() * 8) == 0) {
                this.setRiding(true);
            }
        }
        else if (this.target != null && this.isRiding()) {
            // Riding copies the target's vertical offset and follows its horizontal motion.
            this.yOffset = this.target.yOffset;
            // getMoveFactor is 1.5, so 15% of the target's motion is added on each call.
            this.motionX += this.target.motionX * (this.getMoveFactor() / 10.0);
            this.motionZ += this.target.motionZ * (this.getMoveFactor() / 10.0);
            if (!this.world.isRemote) {
                this.setVelocity(this.motionX, this.motionY, this.motionZ);
            }
            this.rotationPitch = this.target.rotationPitch * 0.5f;
            // Setting prevRotationYaw as well leaves no turn between the previous and current yaw.
            this.prevRotationYaw = this.rotationYaw = this.target.rotationYaw;
            this.setRotation(this.rotationYaw, this.rotationPitch);
        }
        super.updateTarget(strafe, forward);
    }

    public double getMoveFactor() {
        return 1.5;
    }

    @Override
    public boolean isFrozen() {
        return false;
    }

    @Override
    public boolean isSolid() {
        return true;
    }

    public boolean isAngry() {
        return this.angry;
    }

    @Override
    protected void dropLoot() {
    }

    // Distance from the mob's block up to the first block that is not fluid; 0 when not in fluid.
    protected float getHeadroom() {
        final int floorX = MathHelper.floor(this.posX);
        final int floorY = MathHelper.floor(this.posY);
        final int floorZ = MathHelper.floor(this.posZ);
        final int blockId = this.world.getBlockId(floorX, floorY, floorZ);
        if (blockId != 0 && Tile.tileTable[blockId].modifier == Modifier.WATER_FLAT_ONE) {
            // Checks at most 63 blocks above; if all of them are fluid, the method falls through
            // and returns 0. For example, with two more fluid blocks overhead, the first non-fluid
            // block is at i = 3, so it returns 3.
            for (int i = 1; i < 64; ++i) {
                final int aboveId = this.world.getBlockId(floorX, floorY + i, floorZ);
                if (aboveId == 0 || Tile.tileTable[aboveId].modifier != Modifier.WATER_FLAT_ONE) {
                    return i;
                }
            }
        }
        return 0.0f;
    }

    public void updateMotion() {
        final float headroom = this.getHeadroom();
        if (this.target != null) {
            // Requires the target to be an AbstractPlayer, or the cast throws. The mob rises by
            // 0.09 per call while the player jumps and otherwise sinks slowly.
            if (((AbstractPlayer)this.target).jumping) {
                final Entity motionY = this;
                motionY.motionY += 0.09;
                return;
            }
            final Entity motionY2 = this;
            motionY2.motionY = -0.008;
        }
        else {
            // Outside fluid, or while angry, the mob only caps its fall speed at -0.05 and does
            // not float.
            if (headroom < 1.0f || this.isAngry()) {
                if (this.motionY < -0.05) {
                    this.motionY = -0.05;
                }
                return;
            }
            if (this.motionY < 0.0) {
                this.motionY = 0.0;
            }
            final Entity motionY3 = this;
            motionY3.motionY += 0.001;
            // Lift grows with headroom. With headroom 3 and no prior motion, motionY becomes 0.001
            // + 0.06 = 0.061, capped at 0.2; with headroom exactly 1, only 0.001 is added.
            if (headroom > 1.0f) {
                this.motionY += headroom * 0.02;
                if (this.motionY > 0.2) {
                    this.motionY = 0.2;
                }
            }
        }
    }

    public void attackNearbyEntities() {
        if (this.target != null && this.target instanceof AbstractPlayer) {
            final AbstractPlayer player = (AbstractPlayer)this.target;
            final List list = this.world.getEntitiesWithinAABBExcludingEntity(this, this.boundingBox.expand(1.0, 0.0, 1.0));
            if (list != null) {
                for (int i = 0; i < list.size(); ++i) {
                    final Entity entity = (Entity) list.get(i);
                    if (!entity.isDead) {
                        entity.onCollideWith(player);
                        // A nearby HostileMob2 less than 2 blocks away damages this mob with a
                        // chance of one in ten, using that mob's attackDamage.
                        if (entity instanceof HostileMob2 && !(this.getDistanceToEntity(entity) >= 2.0f) && this.rand.nextInt(10) == 0) {
                            this.attackEntityFrom(DamageSource.causeMobDamage((MobLiving)entity), ((HostileMob2)entity).attackDamage);
                        }
                    }
                }
            }
            if (player.isDead && !this.world.isRemote) {
                player.setRevengeTarget(null);
            }
        }
    }

    @Override
    protected boolean shouldFindTarget() {
        // Because this also requires no target, the findTarget check in updateLiving passes only
        // while standing with no path and no target.
        return !this.isStandingOnGround() && this.target == null;
    }

    @Override
    public void updateLiving() {
        if (this.isStandingOnGround()) {
            this.updateMotion();
            this.attackNearbyEntities();
            this.idleTicks = 0;
        }
        else {
            ++this.idleTicks;
            if (this.idleTicks > 10) {
                this.setAttackTarget(null);
            }
            // The first hop comes at tick 210, the first multiple of 30 above 200, and repeats
            // every 30 ticks. Each hop also costs 1 point of starve damage.
            if (this.idleTicks > 200 && this.idleTicks % 30 == 0) {
                final Entity motionY = this;
                motionY.motionY += 0.3;
                this.motionX = (float)(Math.random() * 0.2 - 0.1);
                this.motionZ = (float)(Math.random() * 0.2 - 0.1);
                this.attackEntityFrom(DamageSource.starve, 1);
            }
        }
        if (!this.hasPath() && this.target == null && !this.shouldFindTarget()) {
            this.findTarget();
        }
        if (!this.angry) {
            // Anger can start only while wandering on a path with no target, at one chance in 500
            // per tick. It keeps updateMotion from floating the mob.
            if (this.target == null && this.hasPath() && this.rand.nextInt(500) == 0) {
                this.angry = true;
            }
        }
        else {
            ++this.angerTicks;
            // Anger ends after 101 ticks or as soon as a target is held.
            if (this.angerTicks > 100 || this.target != null) {
                this.angry = false;
                this.angerTicks = 0;
            }
        }
        super.updateLiving();
    }

    public boolean isStandingOnGround() {
        return this.isStandingOn(Modifier.WATER_FLAT_ONE);
    }

    private static void initDefaults() {
        HostileMob3.defaultNames = new String[] { "" };
    }
}
