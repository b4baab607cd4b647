/*
 * Makes a note-block particle whose colour comes from velocityX, turned into a hue, and drifts
 * upward from a near stop. onUpdate moves it, pushes it sideways when it is blocked vertically,
 * and then runs the AgingParticle helpers.
 */
package net.garrobex.entity.particle;

import net.lannolor.feature.World;

/**
 * Music note floating up from a note block; velocityX picks its hue around the colour wheel.
 */
public class NoteParticle extends AgingParticle {

    public NoteParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.01D;
        this.motionY *= 0.01D;
        this.motionZ *= 0.01D;
        this.motionY += 0.2D;
        // The three channels follow the same sine, offset by a third of a turn each, so velocityX
        // steps round the hue wheel. For velocityX 0 the result is red 0.35, green about 0.91 and
        // blue about -0.21. The results run from -0.3 to 1.0.
        this.red = (float) Math.sin(((float) velocityX + 0.0F) * (float) Math.PI * 2.0F) * 0.65F + 0.35F;
        this.green = (float) Math.sin(((float) velocityX + 1.0F / 3.0F) * (float) Math.PI * 2.0F) * 0.65F + 0.35F;
        this.blue = (float) Math.sin(((float) velocityX + 2.0F / 3.0F) * (float) Math.PI * 2.0F) * 0.65F + 0.35F;
        this.scale *= 0.75F * 2.0F;
        this.textureIndex = 64;
        this.maxAge = 6;
        this.noClip = false;
    }

    @Override
    public void onUpdate() {
        this.startTick();
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // An unchanged height after the move means the vertical move was blocked, so horizontal
        // motion grows by 10% for that tick.
        if (this.posY == this.prevPosY) {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }
        this.slowDown(0.66D);
        this.rubGround();
    }
}
