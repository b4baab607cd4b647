/*
 * Floating number label that draws a decimal integer as text in the world instead of a textured
 * quad. The constructor sets a slow upward motion, a colour and a 15-tick life. render places the
 * text at the interpolated position relative to the camera and turns it to face the viewer with GL
 * matrix calls. getRenderLayer puts it in the custom layer, and onUpdate only ages and moves it.
 */
package net.talrinex.particle;

import net.lannonia.RenderLayer;
import net.lannonia.for_.Tessellator;
import net.lannolor.feature.World;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class TextParticle extends Particle {
    float initialScale;
    private String text;
    private int textColor;

    public TextParticle(World world, double x, double y, double z, int number) {
        // The default colour 16711680 is 0xFF0000, pure red.
        this(world, x, y, z, 1, 16711680, number);
    }

    public TextParticle(World world, double x, double y, double z, double scale, double color, int number) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        motionX = 0.0D;
        motionY = 0.01D;
        motionZ = 0.0D;

        // A colour of 0 is replaced by 1.
        if (color == 0.0D) {
            color = 1.0D;
        }
        textColor = (int) color;

        float randomFactor = (float) Math.random() * 0.4F + 0.6F;
        this.blue = 1.0F;
        this.green = this.red = 0.0F;
        this.scale = 0.1F;
        this.scale = (float) (this.scale * scale);
        initialScale = this.scale;
        maxAge = 15;
        noClip = false;
        textureIndex = 10;
        // The number is stored as its decimal string once, so render does not format it again.
        text = String.valueOf(number);
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float cosYaw, float cosPitch, float sinYaw, float sinPitch, float sinRoll) {
        // Reaches 1 after 15/32 ≈ 0.47 ticks. With the default scale of 1, initialScale is 0.1, so
        // the size settles at 0.9.
        float scale = ((float) age + partialTicks) / (float) maxAge * 32F;

        if (scale < 0.0F) {
            scale = 0.0F;
        }

        if (scale > 1.0F) {
            scale = 1.0F;
        }

        this.scale = 1 - initialScale * scale;
        // Position is interpolated between the last two ticks and made relative to the camera for
        // the translate below.
        float relX = (float) (prevPosX + (posX - prevPosX) * partialTicks - cameraX);
        float relY = (float) (prevPosY + (posY - prevPosY) * partialTicks - cameraY);
        float relZ = (float) (prevPosZ + (posZ - prevPosZ) * partialTicks - cameraZ);
        // Push and pop keep the translate, scale and rotations from leaking into later drawing.
        GL11.glPushMatrix();
        GL11.glTranslatef(relX, relY, relZ);
        float xyzRot = 0.03F;
        // The 0.03 factor converts font pixel units to world size.
        GL11.glScalef(this.scale * xyzRot, this.scale * xyzRot, this.scale * xyzRot);
        // acos gives 0..180 degrees, so the sign of sinYaw is used to pick the other half-circle.
        // Example: cosYaw 0 and sinYaw 1 give 90, which flips to 270.
        double value1 = 180.0D * Math.acos((double) cosYaw) / 3.141592653589793D;
        double asinValue = Math.asin((double) sinYaw) / 3.141592653589793D;
        double acosValue = Math.acos((double) cosPitch) / 3.141592653589793D;
        double yaw = value1;

        if (asinValue > 0.0D) {
            yaw = 360.0D - yaw;
        }

        GL11.glRotatef((float) yaw, 0.0F, 1.0F, 0.0F);
        // acosValue is in 0..1 because of the division by π, so this tilts the text by 0..180
        // degrees around x.
        GL11.glRotatef(180.0F * (float) acosValue, 1.0F, 0.0F, 0.0F);
        // Half-turn around z so the text is not drawn upside down.
        GL11.glRotatef(180F, 0.0F, 0.0F, 1.0F);
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        int textLength = xab.StringObject.fontRenderer.getStringWidth(text);
        // Negative half width centres the string, and OR-ing 0xff000000 makes the colour fully
        // opaque.
        xab.StringObject.fontRenderer.drawString(text, -textLength / 2, 0, 0xff000000 | textColor);
        GL11.glPopMatrix();
        // Runs after the pop, so this rebinds a 2D texture once the text is drawn.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, xab.StringObject.øÕ0000.Ô00000(xab.StringObject.privateObject.new__5()));
    }

    @Override
    public RenderLayer getRenderLayer() {
        // The custom layer goes with render drawing text itself instead of emitting a textured
        // quad.
        return RenderLayer.CUSTOM;
    }

    @Override
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;

        if (age++ >= maxAge) {
            setDead();
        }

        moveEntity(motionX,motionY,motionZ);
    }
}
