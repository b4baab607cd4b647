package net.garrobex.entity.particle;

import net.brironor.block.Block;
import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * A crumb of a broken or thrown item: a quarter of the item's icon that falls under full
 * gravity.
 */
public class BreakingParticle extends Particle {

    public BreakingParticle(World world, double x, double y, double z, Block item) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.textureIndex = item.getTextureIndex(0);
        this.red = this.green = this.blue = 1.0F;
        this.gravity = 1.0F;
        this.scale /= 2.0F;
    }

    public BreakingParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, Block item) {
        this(world, x, y, z, item);
        this.motionX *= 0.1D;
        this.motionY *= 0.1D;
        this.motionZ *= 0.1D;
        this.motionX += velocityX;
        this.motionY += velocityY;
        this.motionZ += velocityZ;
    }

    /** A random quarter of the icon cell. */
    @Override
    protected float getTexOffsetU() {
        return this.getTexScale() / 4.0F;
    }

    @Override
    protected float getTexOffsetV() {
        return this.getTexScale() / 4.0F;
    }
}
