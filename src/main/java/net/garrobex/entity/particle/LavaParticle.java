/*
 * Thrown up at 0.05 to 0.45 a tick; each tick it ages, shrinks, falls by 0.03, moves and keeps
 * 99.9% of its speed.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Lava spit: thrown upward, falls back under gravity and shrinks as it cools, for 16 to 80 ticks.
 */
public class LavaParticle extends AgingParticle {

    public LavaParticle(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.8D;
        this.motionY *= 0.8D;
        this.motionZ *= 0.8D;
        // Overwrites the scaled vertical motion; only the sideways part of the base start motion
        // survives.
        this.motionY = this.rand.nextFloat() * 0.4F + 0.05F;
        this.red = this.green = this.blue = 1.0F;
        this.scale *= this.rand.nextFloat() * 2.0F + 0.2F;
        this.startScale = this.scale;
        this.maxAge = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = false;
        this.textureIndex = 49;
    }

    private final float startScale;

    @Override
    public void onUpdate() {
        this.startTick();
        float progress = (float) this.age / (float) this.maxAge;
        // Scale is start size times 1 - progress²: halfway it is still 75%, and it reaches 0 at
        // maxAge.
        this.scale = this.startScale * (1.0F - progress * progress);
        this.motionY -= 0.03D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.slowDown(0.999D);
        this.rubGround();
    }
}
