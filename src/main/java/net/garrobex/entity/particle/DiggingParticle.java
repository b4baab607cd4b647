package net.garrobex.entity.particle;

import net.zaldetec.Tile;
import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * A crumb of a block being dug: a quarter of the block's face texture that falls under full
 * gravity.
 */
public class DiggingParticle extends Particle {

    public DiggingParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, Tile block, int side, int metadata) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.textureIndex = block.getTextureIndex(side, metadata);
        this.red = this.green = this.blue = 0.6F;
        this.gravity = 1.0F;
        this.scale /= 2.0F;
    }

    @Override
    protected float getTexOffsetU() {
        return this.getTexScale() / 4.0F;
    }

    @Override
    protected float getTexOffsetV() {
        return this.getTexScale() / 4.0F;
    }
}
