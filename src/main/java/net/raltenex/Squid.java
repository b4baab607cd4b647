/*
 * A water mob that swims in tentacle-driven bursts. updateAI picks a random swim vector.
 * updateMovement advances a tentacle cycle that sets squirtStrength and scales that vector into
 * motion, and moveEntity then applies the motion as is. Out of water, gravity replaces the vector
 * and pitch eases toward -90.
 */
package net.raltenex;

import net.brironor.item.Item;
import net.brironor.block.ItemStack;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.NBTTagCompound;
import net.lannolor.feature.World;

public class Squid extends WaterMob {
    public float pitch = 0.0F;
    public float prevPitch = 0.0F;
    public float yaw = 0.0F;
    public float prevYaw = 0.0F;
    public float tentacleAngle = 0.0F;
    public float prevTentacleAngle = 0.0F;
    public float tentacleMove = 0.0F;
    public float prevTentacleMove = 0.0F;
    private static String[] sounds;

    static {
        initSounds();
    }


    private float squirtStrength = 0.0F;
    private float tentacleSpeed = 0.0F;
    private float jetFactor = 0.0F;
    private float moveX = 0.0F;
    private float moveY = 0.0F;
    private float moveZ = 0.0F;

    public Squid(World paramWorld) {
        super(paramWorld);
        this.name = sounds[0];
        setSize(0.95F, 0.95F);
        // 0.2 / (r + 1) with r in [0, 1) keeps the speed in (0.1, 0.2] radians per update.
        this.tentacleSpeed = (1.0F / (this.rand.nextFloat() + 1.0F) * 0.2F);
    }

    @Override
    public int getMaxHealth() {
        return 10;
    }

    @Override
    public void readFromNbt(NBTTagCompound paramNBTTagCompound) {
        super.readFromNbt(paramNBTTagCompound);
    }

    @Override
    public void writeToNbt(NBTTagCompound paramNBTTagCompound) {
        super.writeToNbt(paramNBTTagCompound);
    }

    @Override
    protected String getAmbientSound() {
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
    public float getEyeHeight() {
        return 0.4F;
    }

    @Override
    protected int getXpDrop() {
        return 0;
    }

    @Override
    protected void dropDeathLoot() {
        // The squid drops one to three ink sacs, each as its own stack of one.
        int i = this.rand.nextInt(3) + 1;
        for (int j = 0; j < i; j++)
            dropItem(new ItemStack(Item.inkSac, 1, 0), 0.0F);
    }

    @Override
    public boolean canCollideWith(AbstractPlayer paramEntity) {
        return super.canCollideWith(paramEntity);
    }


    @Override
    public boolean isInWater() {
        return this.world.isInMaterial(this.boundingBox.expand(0.0D, -0.6000000238418579D, 0.0D), Modifier.WATER_FLAT_ONE, this);
    }

    @Override
    public void updateMovement() {
        super.updateMovement();
        this.prevPitch = this.pitch;
        this.prevYaw = this.yaw;
        this.prevTentacleAngle = this.tentacleAngle;
        this.prevTentacleMove = this.tentacleMove;

        this.tentacleAngle += this.tentacleSpeed;
        // The angle wraps at 2π, and each wrap has a 1 in 10 chance of rolling a new speed.
        if (this.tentacleAngle > 6.283185F) {
            this.tentacleAngle -= 6.283185F;
            if (this.rand.nextInt(10) == 0) {
                this.tentacleSpeed = (1.0F / (this.rand.nextFloat() + 1.0F) * 0.2F);
            }
        }

        if (isInWater()) {
            // The first half of the cycle is the stroke, with tentacleMove following sin(f²π)·π/4.
            // Once f passes 0.75 the thrust resets to full: angle 2.5 gives f ≈ 0.80, which fires.
            if (this.tentacleAngle < 3.141593F) {
                float f = this.tentacleAngle / 3.141593F;
                this.tentacleMove = (MathHelper.sin(f * f * 3.141593F) * 3.141593F * 0.25F);
                if (f > 0.75D) {
                    this.squirtStrength = 1.0F;
                    this.jetFactor = 1.0F;
                } else {
                    this.jetFactor *= 0.8F;
                }
            } else {
                this.tentacleMove = 0.0F;
                // In the second half the thrust fades 10% per update, leaving about 0.35 of the
                // burst after 10 updates.
                this.squirtStrength *= 0.9F;
                this.jetFactor *= 0.99F;
            }

            // Motion is the swim vector scaled by the current thrust, so the squid coasts down
            // between bursts.
            if (this.canMove) {
                this.motionX = (this.moveX * this.squirtStrength);
                this.motionY = (this.moveY * this.squirtStrength);
                this.motionZ = (this.moveZ * this.squirtStrength);
            }

            float f = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ);
            // Yaw closes 10% of the gap to the heading of the horizontal motion on each update.
            // Pitch does the same toward the angle between horizontal speed and motionY.
            this.rotationYaw += (-(float) Math.atan2(this.motionX, this.motionZ) * 180.0F / 3.141593F - this.rotationYaw) * 0.1F;
            this.bodyYaw = this.rotationYaw;
            this.yaw += 3.141593F * this.jetFactor * 1.5F;
            this.pitch += (-(float) Math.atan2(f, this.motionY) * 180.0F / 3.141593F - this.pitch) * 0.1F;
        } else {
            this.tentacleMove = (MathHelper.abs(MathHelper.sin(this.tentacleAngle)) * 3.141593F * 0.25F);
            if (this.canMove) {
                // Out of water, horizontal motion is cleared and motionY takes 0.08 of gravity and
                // then 2% drag.
                this.motionX = 0.0D;
                this.motionY -= 0.08D;
                this.motionY *= 0.9800000190734863D;
                this.motionZ = 0.0D;
            }
            this.pitch = ((float) (this.pitch + (-90.0F - this.pitch) * 0.02D));
        }
    }


    @Override
    public void moveEntity(float strafe, float forward) {
        // The strafe and forward inputs are ignored; movement comes only from the motion set in
        // updateMovement.
        moveEntity(this.motionX, this.motionY, this.motionZ);
    }

    @Override
    protected void updateAI() {
        this.wanderTimer += 1;
        // While wanderTimer is above 100 the swim vector is held at zero.
        if (this.wanderTimer > 100) {
            this.moveX = 0.0F;
            this.moveY = 0.0F;
            this.moveZ = 0.0F;
        } else if ((this.rand.nextInt(50) == 0) || (!this.inWater) || (this.moveX == 0.0F && this.moveY == 0.0F && this.moveZ == 0.0F)) {
            float f = this.rand.nextFloat() * 3.141593F * 2.0F;
            this.moveX = (MathHelper.cos(f) * 0.2F);
            this.moveY = (-0.1F + this.rand.nextFloat() * 0.2F);
            this.moveZ = (MathHelper.sin(f) * 0.2F);
        }
        findTargetLocation();
    }

    @Override
    public boolean canSpawnHere() {
        // The height check runs first, so the base spawn test is reached only for Y strictly
        // between 45 and 63.
        return (this.posY > 45.0D) && (this.posY < 63.0D) && (super.canSpawnHere());
    }

    private static void initSounds() {
        sounds = new String[]{"/mob/squid.png"};
    }
}
