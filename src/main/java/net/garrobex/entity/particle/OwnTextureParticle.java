package net.garrobex.entity.particle;

import net.lannonia.RenderLayer;
import net.lannonia.TextureLoader;
import net.lannolor.feature.World;
import net.talrinex.particle.Particle;

/**
 * A particle drawn on its own, with its own texture. It starts white and still, and ends after
 * maxAge ticks.
 */
public abstract class OwnTextureParticle extends Particle {
    private final TextureLoader textureLoader;
    private final String texturePath;

    protected OwnTextureParticle(TextureLoader textureLoader, String texturePath, World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.textureLoader = textureLoader;
        this.texturePath = texturePath;
        this.motionX = this.motionY = this.motionZ = 0.0D;
        this.red = this.green = this.blue = 1.0F;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (++this.age >= this.maxAge) {
            this.setDead();
        }
    }

    protected void bindOwnTexture() {
        this.textureLoader.bindTexture(this.textureLoader.getTexture(this.texturePath));
    }

    /** Drawn on its own, with its own texture. */
    @Override
    public RenderLayer getRenderLayer() {
        return RenderLayer.CUSTOM;
    }
}
