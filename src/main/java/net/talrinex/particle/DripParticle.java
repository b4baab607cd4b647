/*
 * A drop that hangs still 0.125 below the given point. It dies once the block it is in reads as
 * anything but Modifier.NONE_FLAT, or when its countdown runs out.
 */
package net.talrinex.particle;

import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;
import net.garrobex.util.FluidType;

public class DripParticle extends Particle {

	public DripParticle(World world, double x, double y, double z,
			double velocityX, double velocityY, double velocityZ) {
		super(world, x, y - 0.125D, z, velocityX, velocityY, velocityZ);
        this.blue = 0.4f;
        this.green = 0.4f;
        this.red = 0.7f;
        this.textureIndex = 0;
        this.setSize(0.01f, 0.01f);
        // The scale multiplier is random between 0.2 and 0.8.
        this.scale *= this.rand.nextFloat() * 0.6f + 0.2f;
        this.motionX = velocityX * 0.0d;
        this.motionY = velocityY * 0.0d;
        this.motionZ = velocityZ * 0.0d;
        // The divisor lies between 0.2 and 1, so the countdown starts between 16 and 79.
        this.maxAge = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
	}

    /** A drop of the given fluid hanging where it formed, in the fluid's colour. */
    public DripParticle(World world, double x, double y, double z, FluidType fluid) {
        this(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.red = fluid.red;
        this.green = fluid.green;
        this.blue = fluid.blue;
    }

    @Override
    public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);

        if (this.world.getMaterial(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ)) != Modifier.NONE_FLAT)
        {
            this.setDead();
        }

        // maxAge is consumed as a countdown and tested before decrementing, so a start of 16 lasts
        // 17 updates.
        if (maxAge-- <= 0)
        {
            this.setDead();
        }
    }
}
