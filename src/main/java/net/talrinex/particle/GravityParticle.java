/*
 * Draws a tiny white droplet that is tossed upward, pulled down by gravity and slowed by air drag.
 * It is removed after a short random lifetime, on a random tick once it is on the ground, or when
 * it lies below the fluid level of its block.
 */
package net.talrinex.particle;

import net.zaldetec.BlockFluid;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Modifier;
import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class GravityParticle extends Particle
    {
        public GravityParticle(World world, double x, double y, double z) {
            super(world, x, y, z, 0.0D, 0.0D, 0.0D);

            motionX *= 0.30000001192092896D;
            // The upward kick is 0.1 to 0.3. maxAge below works out to 8 to 40 ticks because the
            // divisor lies between 0.2 and 1.0.
            motionY = (float)Math.random() * 0.2F + 0.1F;
            motionZ *= 0.30000001192092896D;
            red = 1.0F;
            green = 1.0F;
            blue = 1.0F;
            textureIndex = 19 + rand.nextInt(4);
            setSize(0.01F, 0.01F);
            gravity = 0.06F;
            maxAge = (int)(8 / (Math.random() * 0.8 + 0.2));
        }

        @Override
        public void render(Tessellator tessellator, float f, float f1, float f2, float f3, float f4, float f5)
        {
            super.render(tessellator, f, f1, f2, f3, f4, f5);
        }

        @Override
        public void onUpdate()
        {
            prevPosX = posX;
            prevPosY = posY;
            prevPosZ = posZ;

            motionY -= (double)gravity;
            moveEntity(motionX, motionY, motionZ);

            motionX *= 0.9800000190734863D;
            motionY *= 0.9800000190734863D;
            motionZ *= 0.9800000190734863D;

            // maxAge is counted down here as the remaining lifetime rather than compared with an
            // age.
            if (maxAge-- <= 0)
                setDead();

            // On the ground, each tick has an even chance of removal, and a particle that survives
            // loses 30 percent of its horizontal speed.
            if (onGround)
            {
                if (Math.random() < 0.5)
                    setDead();

                motionX *= 0.699999988079071D;
                motionZ *= 0.699999988079071D;
            }

            Modifier mat = world.getMaterial(MathHelper.floor(posX), MathHelper.floor(posY), MathHelper.floor(posZ));

            // dies once it sinks below the fluid surface of its block
            if (mat.isOptional() || mat.isActive())
            {
                // For example, at posY 64.3 with a height percent of 0.2 the surface is at 64.8,
                // so the particle is removed.
                double d = MathHelper.floor(posY) + 1 - BlockFluid.getHeightPercent(world.getBlockMetadata(MathHelper.floor(posX), MathHelper.floor(posY), MathHelper.floor(posZ)));

                if (posY < d)
                    setDead();
            }
    }
}
