/*
 * A rising spark whose texture frame steps down from 7 to 0 as it ages, and whose scale jumps to
 * full almost at once. Colour comes from the caller, with green scaled by two random factors.
 * Lifetime is random and scaled by the size factor.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class SparkParticle extends Particle {

	float initialScale;
	
	public SparkParticle(World world, double x, double y, double z, float blue, float greenFactor, float red) {
        this(world, x, y, z, 1.0F, blue, greenFactor, red);
	}
	
    public SparkParticle(World world, double x, double y, double z, float scaleFactor, float blue, float greenFactor, float red)
    {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.10000000149011612D;
        // Vertical motion is set rather than scaled, so each spark rises at 0.1.
        this.motionY = 0.10000000149011612D;
        this.motionZ *= 0.10000000149011612D;
        float brightness = (float)Math.random() * 0.4F + 0.6F;
        this.blue = blue;
        // With greenFactor 1, green falls between 0.8 × 0.6 = 0.48 and 1.0.
        green = ((float)(Math.random() * 0.20000000298023224D) + 0.8F) * greenFactor * brightness;
        this.red = red;
        scale *= 0.75F;
        scale *= scaleFactor;
        initialScale = scale;
        maxAge = (int) (8 / (Math.random() * 0.8D + 0.2D));
        maxAge = (int) (maxAge * scaleFactor);
        this.noClip = true;
    }


	@Override
	public void render(Tessellator tessellator, float partialTick, float rnX, float rnZ, float rnYZ, float rnXY, float rnXZ) {
        float growth = ((float)this.age + partialTick) / (float)this.maxAge * 32.0F;

        if (growth < 0.0F)
        {
            growth = 0.0F;
        }

        if (growth > 1.0F)
        {
            growth = 1.0F;
        }

        this.scale = this.initialScale * growth;
        super.render(tessellator, partialTick, rnX, rnZ, rnYZ, rnXY, rnXZ);
	}

	@Override
	public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        if (this.age++ >= this.maxAge)
        {
            this.setDead();
        }

        // Integer division: with maxAge 16, age 1 gives frame 7, age 8 gives 3, and age 16 gives
        // −1, which is clamped to 0.
        this.textureIndex = Math.max(0, 7 - this.age * 8 / this.maxAge);
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
	}
}
