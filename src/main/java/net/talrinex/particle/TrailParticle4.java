/*
 * Draws a short-lived grey puff that carries 0.4 of the given speed and loses speed quickly. Green
 * and blue fade each tick, so it shifts from grey toward red. An optional initScale, which
 * defaults to 1, sets its size and lifetime.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class TrailParticle4 extends Particle {

    float initAlpha;
    public TrailParticle4(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
    {
        this(world, x, y, z, xSpeed, ySpeed, zSpeed, 1.0f);
    }

    public TrailParticle4(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, float initScale)
    {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);

        motionX *= 0.10000000149011612D;
        motionY *= 0.10000000149011612D;
        motionZ *= 0.10000000149011612D;
        motionX += xSpeed * 0.4D;
        motionY += ySpeed * 0.4D;
        motionZ += zSpeed * 0.4D;
        float f3 = (float)(Math.random() * 0.30000001192092896D + 0.6000000238418579D);

        red = green = blue = f3;

        scale *= (0.75F );
        scale *= initScale;
        initAlpha = scale;

        // maxAge is 4 to 10 ticks before it is scaled by initScale, so initScale 0.5 gives 2 to 5.
        maxAge = (int)(6D / (Math.random() * 0.8 + 0.6D));
        maxAge = (int)(maxAge * initScale);
        noClip = true;
        textureIndex = 0x44;

        // Running one update here leaves age at 1 and applies the first movement before the first
        // render.
        onUpdate();
    }

    @Override
    public void render(Tessellator tessellator, float f, float f1, float f2, float f3, float f4, float f5)
    {
        // With age already at 1, the ramp reaches its cap of 1 whenever maxAge is 32 or less:
        // maxAge 8 gives at least 4, which is clamped to 1.
        float f6 = ((float)age + f) / (float)maxAge * 32F;

        if (f6 < 0.0F) f6 = 0.0F;
        if (f6 > 1.0F) f6 = 1.0F;

        scale = initAlpha * f6;

        super.render(tessellator, f, f1, f2, f3, f4, f5);
    }

    @Override
    public void onUpdate()
    {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;

        if (age++ >= maxAge)
            setDead();

        moveEntity(motionX, motionY, motionZ);

        green = (float)(green * 0.96D);
        blue = (float)(blue * 0.9D);

        motionX *= 0.699999988079071D;
        motionY *= 0.699999988079071D;
        motionZ *= 0.699999988079071D;
        motionY -= 0.019999999552965164D;

        if (onGround) {
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }
}
