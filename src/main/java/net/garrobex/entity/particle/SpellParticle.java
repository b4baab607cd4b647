/*
 * Makes a potion-swirl particle that rises by a little more each tick. Each update picks an
 * animation frame from its age relative to maxAge, then moves it and runs the AgingParticle
 * helpers.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Potion swirl: rises slowly and steps backwards through eight frames starting at the base index.
 */
public class SpellParticle extends AgingParticle {

    public SpellParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.motionY *= 0.2D;
        // Only when no horizontal speed is given is the superclass's horizontal motion cut to 10%.
        // A given sideways speed is left as it is.
        if (velocityX == 0.0D && velocityZ == 0.0D) {
            this.motionX *= 0.1D;
            this.motionZ *= 0.1D;
        }
        this.scale *= 0.75F;
        this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = false;
    }

    /** First frame of the eight-frame strip; 128 unless changed. */
    private int baseSpellTextureIndex = 128;

    /**
     * The new strip start is used from the next update on.
     */
    public void setBaseSpellTextureIndex(int index) {
        this.baseSpellTextureIndex = index;
    }

    @Override
    public void onUpdate() {
        this.startTick();
        // Integer division maps age onto 8 steps. With maxAge 16, age 0 shows base + 7, age 8
        // shows base + 3, and age 16 gives −1, which is clamped to base.
        this.textureIndex = this.baseSpellTextureIndex + Math.max(0, 7 - this.age * 8 / this.maxAge);
        this.motionY += 0.004D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        if (this.posY == this.prevPosY) {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }
        this.slowDown(0.96D);
        this.rubGround();
    }
}
