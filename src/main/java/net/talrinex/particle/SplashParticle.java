/*
 * A spray particle launched with the caller's velocity plus a small share of the base motion,
 * slowing by 4% a tick and stepping through texture frames from 7 to 0. Within 2 units of a player
 * and above the bottom of that player's bounding box, it is drawn down toward that level.
 */
package net.talrinex.particle;

import net.raltenex.AbstractPlayer;
import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class SplashParticle extends Particle {


	float initialScale;

	public SplashParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, 0, 0, 0);
        float sizeFactor = 2.5F;
        this.motionX *= 0.10000000149011612D;
        this.motionY *= 0.10000000149011612D;
        this.motionZ *= 0.10000000149011612D;
        this.motionX += velocityX;
        this.motionY += velocityY;
        this.motionZ += velocityZ;
        // One random grey shade between 0.7 and 1.0 is used for all three channels.
        float shade = 1.0F - (float)(Math.random() * 0.30000001192092896D);
        red = shade;
        green = shade;
        blue = shade;
        scale *= 0.75f;
        scale *= sizeFactor;
        initialScale = scale;
        this.maxAge = (int) (8 / (Math.random() * 0.8D + 0.3D));
        // Compound assignment truncates back to an int: 8/(0.3..1.1) gives 7 to 26, and then 10
        // becomes 25.
        this.maxAge *= sizeFactor;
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

        this.textureIndex = Math.max(0, 7 - this.age * 8 / this.maxAge);
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9599999785423279D;
        this.motionY *= 0.9599999785423279D;
        this.motionZ *= 0.9599999785423279D;
        AbstractPlayer player = this.world.getClosestPlayer(this, 2.0D);

        if (player != null && this.posY > player.boundingBox.minY)
        {
            // Closes 20% of the remaining gap per tick and eases vertical motion toward the
            // player's, e.g. 1.0 above the box bottom becomes 0.8.
            this.posY += (player.boundingBox.minY - this.posY) * 0.2D;
            this.motionY += (player.motionY - this.motionY) * 0.2D;
            this.setPosition(this.posX, this.posY, this.posZ);
        }
        // Ground contact adds 30% more horizontal slowdown on top of the general drag.
        if (this.onGround)
        {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
	}
}
