/*
 * Particle that circles a fixed vertical axis while rising or falling for 140 ticks. The
 * constructor stores the centre and radius, takes the start angle in degrees from rot, decodes an
 * RGB colour from color and takes a vertical speed from the bits of rot above 16. onUpdate
 * advances the angle by 5 degrees and places the particle on the circle directly, without
 * collision. render shrinks the particle from full size to nothing with an ease-out curve, and
 * getBrightness rises to full near the end.
 */
package net.talrinex.particle;

import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;

public class OrbitParticle extends Particle {
    /**
     * angle is in degrees and radius is the horizontal distance from the centre.
     */
    private double angle, radius;
    private float alphaScale;
    private double centerX;
    private double centerY;
    private double centerZ;

    public OrbitParticle(World world, double x, double y, double z, double rot, double radius, double color) {
        super(world, x, y, z, rot, radius, color);
        // Example: rot = 3*65536 + 90 gives 3 here, so motionY = -0.06; when the upper bits are 0
        // the particle rises at 0.02 instead.
        motionY = ((int)rot>>16) > 0 ? -((int)rot>>16)*.02f : .02f; // the bits of rot above 16 give a falling speed
        centerX = x;
        centerY = y;
        centerZ = z;
        this.radius = radius;
        // The point lies at sin on x and cos on z: rot 90 with radius 2 starts at centerX + 2,
        // centerZ.
        posX = centerX+Math.sin(rot*Math.PI/180)*this.radius;
        posY = y;
        posZ = centerZ+Math.cos(rot*Math.PI/180)*this.radius;
        float randomFactor = (float) (rand.nextFloat() * 0.6F + 0.4F);
        float scale = this.scale=1; // particle size
        alphaScale = scale;
        // color holds packed 0xRRGGBB, so 0xFF8000 gives red 1.0, green 128/255 ≈ 0.5 and blue 0.
        this.green = (((int) color & 0xff00) >> 8) / 255f; // green
        this.blue = ((int) color & 0xff) / 255f; // blue
        this.red = ((int) color >> 16) / 255f; // red
        maxAge = 140;
        noClip = true;
        textureIndex = 8*1;
        // The full rot value, upper bits included, becomes the start angle.
        angle = rot;
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float cosYaw, float cosPitch, float sinYaw, float sinPitch, float sinRoll) {
        float progress = ((float) age + partialTicks) / (float) maxAge;
        progress = 1.0F - progress;
        progress *= progress;
        // Ease-out: progress becomes 1 - (1 - t)^2, so size drops quickly at first. At t = 0.5 the
        // size is 1 - 0.75 = 0.25.
        progress = 1.0F - progress;
        this.scale = 1.0F - alphaScale * progress;
        super.render(tessellator, partialTicks, cosYaw, cosPitch, sinYaw, sinPitch, sinRoll);
    }

    @Override
    public float getBrightness(float partialTicks) {
        float brightness = super.getBrightness(partialTicks);
        float progress = (float) age / (float) maxAge;
        // Raising progress to the fourth power keeps the base brightness for most of the life. At
        // half life it gives 0.0625, so the result is almost all base brightness.
        progress *= progress;
        progress *= progress;
        return brightness * (1.0F - progress) + progress;
    }

    @Override
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        float progress = (float) age / (float) maxAge;
        float fade = progress;
        progress = -progress + progress * progress * 2.0F;
        fade = 1.0F - progress;
        // 5 degrees per tick is a full turn every 72 ticks, just under two turns over the 140-tick
        // life.
        angle += 5;
        posX = centerX+Math.sin(angle*Math.PI/180)*radius;
        // Vertical position changes directly by motionY, so moveEntity and its collision are not
        // used.
        posY += motionY;
        posZ = centerZ+Math.cos(angle*Math.PI/180)*radius;
        // After 140 ticks red is about 0.99^140 ≈ 0.25 of its start value.
        this.red *= 0.99F;
        if (age++ >= maxAge) {
            setDead();
        }
    }
}
