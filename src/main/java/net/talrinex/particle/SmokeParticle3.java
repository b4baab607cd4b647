/*
 * Draws a faint grey speck that drifts at a fiftieth of its launch velocity, slows by 1 percent
 * each tick with no gravity, and is removed after 20 to 100 ticks.
 */
package net.talrinex.particle;

import net.lannolor.feature.World;

public class SmokeParticle3 extends Particle
    {
        public SmokeParticle3(World world, double x, double y, double z, double xVel, double yVel, double zVel) {
            super(world, x, y, z, xVel, yVel, zVel);

            // One random shade from 0.2 to 0.3 goes into all three channels, so the colour is
            // always grey.
            float mod = rand.nextFloat() * 0.1F + 0.2F;
            red = mod;
            green = mod;
            blue = mod;

            textureIndex = 0;

            setSize(0.02F, 0.02F);

            scale *= (rand.nextFloat() * 0.6F + 0.5F);
            motionX *= 0.02F;
            motionY *= 0.02F;
            motionZ *= 0.02F;
            maxAge =  (int)(20 / (Math.random() * 0.8 + 0.2));
            noClip = false;
        }

        @Override
        public void onUpdate()
        {
            prevPosX = posX;
            prevPosY = posY;
            prevPosZ = posZ;

            moveEntity(motionX, motionY, motionZ);

            motionX *= 0.99D;
            motionY *= 0.99D;
            motionZ *= 0.99D;

            if (maxAge-- <= 0)
                setDead();
        }
    }
