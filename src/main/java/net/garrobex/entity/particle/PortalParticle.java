/*
 * Makes a portal particle that ignores physics. Its position is recomputed each update from its
 * fixed spawn point, its velocity, which serves as a starting offset, and its age.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * Purple portal mote that is pulled in from its offset to the spawn point over its life.
 */
public class PortalParticle extends Particle {

    public PortalParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionX = velocityX;
        this.motionY = velocityY;
        this.motionZ = velocityZ;
        // The spawn point is kept as the anchor that every update measures from, so the particle
        // ends where it was created.
        this.startX = this.posX = x;
        this.startY = this.posY = y;
        this.startZ = this.posZ = z;
        float shade = this.rand.nextFloat() * 0.6F + 0.4F;
        this.red = this.green = this.blue = shade;
        // One random shade of 0.4 to 1.0 is shared by all three channels. Green is then cut to 30%
        // and red to 90%, which leaves blue strongest.
        this.green *= 0.3F;
        this.red *= 0.9F;
        this.maxAge = (int) (Math.random() * 10.0D) + 40;
        this.noClip = true;
        this.textureIndex = (int) (Math.random() * 8.0D);
    }

    private final double startX;
    private final double startY;
    private final double startZ;

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        float progress = (float) this.age / (float) this.maxAge;
        // The pull term is 2p² − p, so the offset factor (1 − pull) is 1 at p = 0, 1.125 at p =
        // 0.25, 1 at p = 0.5 and 0 at p = 1. The mote swings slightly outward before closing on
        // the anchor, while the y lift falls from 1 to 0.
        float pull = -progress + progress * progress * 2.0F;
        float rest = 1.0F - pull;
        this.posX = this.startX + this.motionX * rest;
        this.posY = this.startY + this.motionY * rest + (1.0F - progress);
        this.posZ = this.startZ + this.motionZ * rest;
        // The post-increment tests the age before it grows, so the particle dies on the update
        // where age equals maxAge, after maxAge + 1 updates.
        if (this.age++ >= this.maxAge) {
            this.setDead();
        }
    }
}
