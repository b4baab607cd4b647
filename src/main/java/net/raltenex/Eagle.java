/*
 * Defines a flying animal that wanders toward random points in 3D space. Each wander update
 * measures the distance to the current target and picks a new one when the target is reached or
 * out of range. On a randomised timer, it then pushes its motion toward the target, but only if a
 * step-by-step sweep of its bounding box finds no collision; a blocked path resets the target to
 * its own position. Movement updates also trigger a flap while the eagle is airborne and falling.
 */
package net.raltenex;

import net.brironor.util.AxisAlignedBB;
import net.brironor.util.Flying;
import net.lannonia.for_.MathHelper;
import net.lannolor.feature.World;

public class Eagle extends Animal implements Flying {

    /**
     * Counts down wander updates; a push is attempted only once the counter reaches zero or below.
     */
    public int wanderTimer = 0;
    public double targetX;
    public double targetY;
    public double targetZ;
    private static String[] resourceNames;

    public Eagle(World world) {
        super(world);
        this.name = resourceNames[0];
        this.moveSpeed = 1.0F;
        this.setSize(2.0F, 2.0F);
    }

    @Override
	protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(16, Byte.valueOf((byte)0));
    }

    @Override
	public int getMaxHealth() {
        return 12;
    }

    @Override
	protected void updateWander() {
        double dx = this.targetX - this.posX;
        double dy = this.targetY - this.posY;
        double dz = this.targetZ - this.posZ;
        double distance = MathHelper.sqrtDouble(dx * dx + dy * dy + dz * dz);
        // Pick a new target nearby when it is reached or too far away.
        if(distance < 1.0D || distance > 60.0D) {
            // New targets lie within 16 blocks on each axis, which puts them up to about 27.7
            // blocks away in a straight line, well inside the 60 limit.
            this.targetX = this.posX + (double)((this.random.nextFloat() * 2.0F - 1.0F) * 16.0F);
            this.targetY = this.posY + (double)((this.random.nextFloat() * 2.0F - 1.0F) * 16.0F);
            this.targetZ = this.posZ + (double)((this.random.nextFloat() * 2.0F - 1.0F) * 16.0F);
        }

        if(this.wanderTimer-- <= 0) {
            // Adds 2 to 6 updates before the next attempt, since nextInt(5) yields 0 to 4.
            this.wanderTimer += this.random.nextInt(5) + 2;
            if(this.isPathClear(this.targetX, this.targetY, this.targetZ, distance)) {
                // Adds a 0.1 impulse along the unit direction to the target, the same size at any
                // distance.
                this.motionX += dx / distance * 0.1D;
                this.motionY += dy / distance * 0.1D;
                this.motionZ += dz / distance * 0.1D;
            } else {
                // Setting the target to the current spot makes the next measured distance 0, which
                // is below 1, so a new target is picked on the next call.
                this.targetX = this.posX;
                this.targetY = this.posY;
                this.targetZ = this.posZ;
            }
        }

    }

    private boolean isPathClear(double x, double y, double z, double distance) {
        double stepX = (this.targetX - this.posX) / distance;
        double stepY = (this.targetY - this.posY) / distance;
        double stepZ = (this.targetZ - this.posZ) / distance;
        // Sweeps a copy so that the eagle's own bounding box never moves during the test.
        AxisAlignedBB box = this.boundingBox.copy();

        // Moves the box one unit per step; for a distance of 5.5 it tests 5 positions and returns
        // false at the first one that collides.
        for(int i = 1; (double)i < distance; ++i) {
            box.offset(stepX, stepY, stepZ);
            if(this.world.getCollidingBoundingBoxes(this, box).size() > 0) {
                return false;
            }
        }

        return true;
    }

    @Override
	public void updateMovement() {
        super.updateMovement();
        if(!this.onGround && this.motionY < 0.0D) {
            this.flap();
        }

        this.world.getEntitiesWithinAABB(net.brironor.entity.DroppedItem.class, AxisAlignedBB.getBoundingBox(this.posX, this.posY, this.posZ, this.posX + 1.0D, this.posY + 1.0D, this.posZ + 1.0D).expand(16.0D, 4.0D, 16.0D));
    }

    @Override
	protected String getLivingSound() {
        return resourceNames[1];
    }

    @Override
	protected String getHurtSound() {
        return resourceNames[2];
    }

    @Override
	protected String getDeathSound() {
        return resourceNames[3];
    }

    @Override
	protected float getSoundVolume() {
        return 0.8F;
    }

    @Override
	protected int getLootCount() {
        return super.getLootCount();
    }

    private static void initResourceNames() {
        resourceNames = (new String[]{"/mob/Eagle.png", "mob.eagle.eagle", "mob.eagle.eaglehurt", "mob.eaglehurt"});
    }

    static {
        initResourceNames();
    }
}
