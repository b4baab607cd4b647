/*
 * Small white spark that flies out at a fifth of the given velocity with a little random jitter.
 * It rises slightly, slows with drag and ends when it enters a block or runs out of life. Unlike
 * the other particles it uses maxAge as a countdown instead of counting age up.
 */
package net.talrinex.particle;

import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannolor.feature.World;

public class SparkParticle2 extends Particle
{
    public SparkParticle2(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ)
    {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.blue = 1.0F;
        this.green = this.red = 1.0F;
        textureIndex = 16 * 2;
        setSize(0.02F, 0.02F);
        // The random factor 0.2..0.8 shrinks the base size.
        this.scale *= rand.nextFloat() * 0.6F + 0.2F;
        // The given velocity is cut to 20%, and up to ±0.02 of jitter is added on each axis.
        motionX = velocityX * 0.200000002980232238769531250D + (float)(Math.random() * 2.0D - 1.0D) * 0.02F;
        motionY = velocityY * 0.200000002980232238769531250D + (float)(Math.random() * 2.0D - 1.0D) * 0.02F;
        motionZ = velocityZ * 0.200000002980232238769531250D + (float)(Math.random() * 2.0D - 1.0D) * 0.02F;
        maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
    }

    protected void checkBlockCollision()
    {
        // Any material at the floored position other than Modifier.NONE_FLAT ends the particle.
        if (world.getMaterial(MathHelper.floor(posX), MathHelper.floor(posY), MathHelper.floor(posZ)) != Modifier.NONE_FLAT)
        {
            setDead();
        }
    }

    @Override
    public void onUpdate()
    {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        motionY += 0.002D; // slow upward drift
        moveEntity(motionX,motionY,motionZ);
        motionX *= 0.8500000238418579D; // drag
        motionY *= 0.8500000238418579D;
        motionZ *= 0.8500000238418579D;
        checkBlockCollision(); // end particle on wall hit
        // The comparison uses the value before the decrement, so a lifetime of 10 gives 11
        // updates.
        if (maxAge-- <= 0)
        {
            setDead();
        }
    }
}
