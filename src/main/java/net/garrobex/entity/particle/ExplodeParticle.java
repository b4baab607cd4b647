/*
 * Explosion smoke puff. The constructor sets its speed, grey shade, size and life. Each tick,
 * onUpdate counts age, picks the texture frame from age, lifts the puff slightly, moves it and
 * then damps its motion.
 */
package net.garrobex.entity.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Smoke puff of an explosion: a light grey puff of random size, thrown out with the given speed
 * plus a little jitter, that rises slowly and slows down.
 */
public class ExplodeParticle extends Particle {

    public ExplodeParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ)
    {
        super(world, x, y, z, velocityX, velocityY, velocityZ);

        // This replaces whatever motion super set, so the jitter is at most 0.05 per axis.
        this.motionX = velocityX + (double)((float)(Math.random() * 2.0D - 1.0D) * 0.05F);
        this.motionY = velocityY + (double)((float)(Math.random() * 2.0D - 1.0D) * 0.05F);
        this.motionZ = velocityZ + (double)((float)(Math.random() * 2.0D - 1.0D) * 0.05F);
        float shade = this.rand.nextFloat() * 0.3F + 0.7F;
        red = shade;
        green = shade;
        blue = shade;
        // The product of two random floats leans toward small values, so most puffs are near the
        // lower end of 1 to 7.
        this.scale = this.rand.nextFloat() * this.rand.nextFloat() * 6.0F + 1.0F;
        // 16 divided by 0.2–1.0 gives 16 to 80, plus 2, so 18 to 82 ticks; maxAge is never zero.
        this.maxAge = (int) ( 16.0D / (this.rand.nextFloat() * 0.8D + 0.2D) ) + 2;
    }

    @Override
    public void render(Tessellator tessellator, float partialTick, float rnX, float rnZ, float rnYZ, float rnXY, float rnXZ)
    {
        super.render(tessellator, partialTick, rnX, rnZ, rnYZ, rnXY, rnXZ);
    }

    @Override
    public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        if (this.age++ >= this.maxAge)
        {
            this.setDead();
        }

        // The frame counts down from 7 to 0; with maxAge 20 and age 10, 7 − 80/20 = 3.
        this.textureIndex = Math.max(0, 7 - this.age * 8 / this.maxAge);
        this.motionY += 0.004D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.8999999761581421D;
        this.motionY *= 0.8999999761581421D;
        this.motionZ *= 0.8999999761581421D;

        if (this.onGround)
        {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }
    
}
