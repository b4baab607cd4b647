/*
 * A small flying entity that steers toward a point set by setTarget and leaves a particle trail.
 * On the server it turns its motion toward the target each tick, climbs or sinks toward targetY,
 * and dies after 80 ticks, either dropping an item or playing a world effect. Rotation follows the
 * motion vector and eases toward it, so turns look smooth. No state is saved to NBT.
 */
package net.raltenex;

import net.brironor.mob.Entity;
import net.brironor.block.ItemStack;
import net.brironor.item.Items;
import net.lannonia.for_.NBTTagCompound;

public class Wisp extends Entity {
    public int ticks;
    private double targetX;
    private double targetY;
    private double targetZ;
    private int age;
    /**
     * Chosen in setTarget with a 4-in-5 chance; decides whether death drops an item or plays an
     * effect.
     */
    private boolean usePortal;
    private static String[] particleNames;

    static {
        initParticleNames();
    }

    public Wisp(net.lannolor.feature.World world) {
        super(world);
        this.ticks = 0;
        this.setSize(0.25F, 0.25F);
    }

    @Override
    protected void initDataWatcher() {
    }

    @Override
    public boolean isInRangeToRender(double distanceSq) {
        // A 0.25-block box gives 0.25 × 4 × 64 = 64 blocks. The squared range is compared because
        // the argument is already squared.
        double range = this.boundingBox.getAverageEdgeLength() * 4.0 * 64.0;
        return distanceSq < range * range;
    }

    public Wisp(net.lannolor.feature.World world, double x, double y, double z) {
        super(world);
        this.ticks = 0;
        this.age = 0;
        this.setSize(0.25F, 0.25F);
        this.setPosition(x, y, z);
        this.yOffset = 0.0F;
    }

    /**
     * If the target is more than 12 blocks away horizontally, the wisp heads for a point 12 blocks
     * toward it and 8 blocks above its current height. A target 30 blocks east becomes 12 blocks
     * east.
     */
    public void setTarget(double x, int y, double z) {
        double dx = x - this.posX;
        double dz = z - this.posZ;
        float distance = net.lannonia.for_.MathHelper.sqrtDouble(dx * dx + dz * dz);
        // Far targets are approached in steps of at most 12 blocks
        if (distance > 12.0F) {
            this.targetX = this.posX + dx / (double)distance * 12.0;
            this.targetZ = this.posZ + dz / (double)distance * 12.0;
            this.targetY = this.posY + 8.0;
        } else {
            this.targetX = x;
            this.targetY = y;
            this.targetZ = z;
        }

        // Restarts the 80-tick lifetime on every new target.
        this.age = 0;
        this.usePortal = this.rand.nextInt(5) > 0;
    }

    @Override
    public void setVelocity(double motionX, double motionY, double motionZ) {
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        // Sets yaw and pitch from the velocity only while both previous angles are still 0, so
        // later calls change motion alone.
        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            float horizontalSpeed = net.lannonia.for_.MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ);
            this.prevRotationYaw = this.rotationYaw = (float)(Math.atan2(motionX, motionZ) * 180.0 / 3.1415927410125732);
            this.prevRotationPitch = this.rotationPitch = (float)(Math.atan2(motionY, horizontalSpeed) * 180.0 / 3.1415927410125732);
        }

    }

    @Override
    public void updateTick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        super.updateTick();
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float horizontalSpeed = net.lannonia.for_.MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float)(Math.atan2(this.motionX, this.motionZ) * 180.0 / 3.1415927410125732);
        this.rotationPitch = (float)(Math.atan2(this.motionY, horizontalSpeed) * 180.0 / 3.1415927410125732);

        // Moves the previous angles by 360 until the difference lies in [−180, 180), so easing
        // takes the short way round. A previous yaw of 170 and a new yaw of −170 become −190 and
        // −170.
        while(this.rotationPitch - this.prevRotationPitch < -180.0F) {
            this.prevRotationPitch -= 360.0F;
        }

        while(this.rotationPitch - this.prevRotationPitch >= 180.0F) {
            this.prevRotationPitch += 360.0F;
        }

        while(this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }

        while(this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }

        // Eases 20% of the way from the previous angle each tick; in the yaw case above this gives
        // −190 + 4 = −186.
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        if (!this.worldObj.isRemote) {
            double dx = this.targetX - this.posX;
            double dz = this.targetZ - this.posZ;
            float distance = (float)Math.sqrt(dx * dx + dz * dz);
            float angle = (float)Math.atan2(dz, dx);
            // Blends the current speed toward the distance at 0.25% per tick. At speed 0.1 and 20
            // blocks away: 0.1 + 19.9 × 0.0025 = 0.14975.
            double speed = horizontalSpeed + (distance - horizontalSpeed) * 0.0025;
            // Within 1 block of the target, horizontal speed and vertical motion are both damped
            // by 0.8.
            if (distance < 1.0F) {
                speed *= 0.8;
                this.motionY *= 0.8;
            }

            this.motionX = Math.cos(angle) * speed;
            this.motionZ = Math.sin(angle) * speed;
            if (this.posY < this.targetY) {
                // Eases motionY 1.5% per tick toward +1 below the target height, or toward −1
                // otherwise.
                this.motionY += (1.0 - this.motionY) * 0.014999999664723873;
            } else {
                this.motionY += (-1.0 - this.motionY) * 0.014999999664723873;
            }
        }

        // Particles appear a quarter of one tick's motion behind the current position.
        float trailFactor = 0.25F;
        if (this.isInWater()) {
            for(int i = 0; i < 4; ++i) {
                this.worldObj.spawnParticle(particleNames[0], this.posX - this.motionX * (double)trailFactor, this.posY - this.motionY * (double)trailFactor, this.posZ - this.motionZ * (double)trailFactor, this.motionX, this.motionY, this.motionZ);
            }
        } else {
            // Out of water, one particle per tick with x and z jittered by ±0.3 and placed 0.5
            // below.
            this.worldObj.spawnParticle(particleNames[1], this.posX - this.motionX * (double)trailFactor + this.rand.nextDouble() * 0.6 - 0.3, this.posY - this.motionY * (double)trailFactor - 0.5, this.posZ - this.motionZ * (double)trailFactor + this.rand.nextDouble() * 0.6 - 0.3, this.motionX, this.motionY, this.motionZ);
        }

        if (!this.worldObj.isRemote) {
            this.setPosition(this.posX, this.posY, this.posZ);
            ++this.age;
            // age passes 80 on the 81st server tick after the last setTarget call.
            if (this.age > 80 && !this.worldObj.isRemote) {
                this.setDead();
                if (this.usePortal) {
                    this.worldObj.spawnEntityInWorld(new Creature(this.worldObj, this.posX, this.posY, this.posZ, new ItemStack(Items.ENDER_EYE)));
                } else {
                    this.worldObj.playAuxSFX(null, 2003, (int)Math.round(this.posX), (int)Math.round(this.posY), (int)Math.round(this.posZ), 0);
                }
            }
        }

    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
    }

    @Override
    public void onCollideWith(AbstractPlayer player) {
    }

    @Override
    public float getShadowSize() {
        return 0.0F;
    }

    @Override
    public float getRenderScale() {
        return 1.0F;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }

    private static void initParticleNames() {
        String[] particleNames = new String[]{"bubble", "portal"};
        Wisp.particleNames = particleNames;
    }
}
