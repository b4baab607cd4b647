/*
 * Draws a green-tinted particle that moves in a straight line from its spawn point, grows toward
 * full size over a 60 to 69 tick life, and brightens toward full light near the end. Green is 0.4
 * to 1.0 against fixed red and blue of 0.2.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class FadeParticle2 extends Particle
    {
        private float baseScale;

        private double startX;
        private double startY;
        private double startZ;

        public FadeParticle2(World world, double x, double y, double z, double xVel, double yVel, double zVel)
        {
            super(world, x, y, z, xVel, yVel, zVel);

            this.motionX = xVel;
            this.motionY = yVel;
            this.motionZ = zVel;

            this.posX = x;
            this.startX = x;

            this.posY = y;
            this.startY = y;

            this.posZ = z;
            this.startZ = z;

            float mod = rand.nextFloat() * 0.6F + 0.4F;
            baseScale = scale = rand.nextFloat() * 0.2F + 0.5F;
            green = 1 * mod;
            red = 0.2F;
            blue = 0.2F;
            maxAge = (int)(Math.random() * 10) + 60;
            noClip = false;

            textureIndex = (int)(Math.random() * 8);
        }

        @Override
        public void render(Tessellator tessellator, float partialTicks, float f, float f1, float f2, float f3, float f4)
        {
            // lifeDelta runs from 1 at spawn to 0 at maxAge, and scale is 1 minus its square:
            // halfway through the particle is at 0.75 of baseScale.
            float lifeDelta = 1.0F - (age + partialTicks) / maxAge;
            scale = baseScale * (1.0F - lifeDelta * lifeDelta);

            super.render(tessellator, partialTicks, f, f1, f2, f3, f4);
        }

        @Override
        public float getBrightness(float partialTicks)
        {
            float baseBrightness = super.getBrightness(partialTicks);
            float lifeDelta = (float)age / maxAge;
            // Raising age/maxAge to the fourth power keeps the particle near its normal brightness
            // for most of its life: at half life it has moved only 1/16 of the way toward 1.
            lifeDelta = (lifeDelta * lifeDelta) * (lifeDelta * lifeDelta);
            return baseBrightness * (1.0F - lifeDelta) + lifeDelta;
        }

        @Override
        public void onUpdate()
        {
            prevPosX = posX;
            prevPosY = posY;
            prevPosZ = posZ;

            // Motion is used as the total displacement reached at age 80, not as a per-tick
            // velocity. Since maxAge is under 70, the particle stops short of the full distance.
            float fra = age / 80f;

            posX = startX + (motionX * fra);
            posY = startY + (motionY * fra);
            posZ = startZ + (motionZ * fra);

            if (age++ >= maxAge)
                setDead();
        }
    }
