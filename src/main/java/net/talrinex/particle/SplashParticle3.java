/*
 * A GravityParticle with weaker gravity that uses the next texture, giving indexes 20 to 23.
 */
package net.talrinex.particle;

import net.lannolor.feature.World;

public class SplashParticle3 extends GravityParticle
    {
        public SplashParticle3(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            super(world, x, y, z);

            gravity = 0.04f;
            textureIndex++;

            // The caller's velocity replaces the random toss only for purely horizontal input,
            // which then gets a 0.1 upward lift.
            if (ySpeed == 0.0D && (xSpeed != 0.0D || zSpeed != 0.0D)) {
                motionX = xSpeed;
                motionY = ySpeed + 0.1D;
                motionZ = zSpeed;
            }
        }
    }
