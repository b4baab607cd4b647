/*
 * Draws the sky behind the world each frame, plus the cloud layer, through OpenGL fixed-function
 * calls and the shared Tessellator. The static block fills the texture path table and then builds
 * the single shared instance. Its constructor records three display lists once: a star field, an
 * upper sky plane and a lower plane. renderSky replays those lists and adds a sunrise glow, the
 * sun, stars or a textured disc, the moon and a dark box below the horizon, and it turns sun, moon
 * and stars together by the celestial angle. renderClouds draws either a flat textured grid or
 * hands off to renderFancyClouds for layered cloud boxes, and renderOrbiters spins three models
 * above the horizon.
 */
package net.sytenia.render.new_;

import java.util.Random;

import net.garrobex.resource.TextureKeys;
import net.lannolor.feature.World;
import net.lannonia.LightingHelper;
import net.lannonia.TextureLoader;
import net.lannonia.ViewRenderer;
import net.brironor.engine.DisplayListAllocator;
import net.lannonia.for_.MathHelper;
import net.lannonia.for_.Tessellator;
import net.brironor.util.Vec3;
import net.cyvevan.scale.ItemModelRenderer;
import net.cyvevan.scale.ModelRegistry;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class SkyRenderer extends WorldRenderer {
    /**
     * Created by the static block, so a current GL context must exist when the class loads,
     * because the constructor compiles display lists.
     */
    public static SkyRenderer instance;

    static {
        // initTextures must run before the instance is built. texturePaths is declared without an
        // initializer, so the textual order of static initialisation does not reset the array
        // after this block fills it.
        initTextures();
        instance = new SkyRenderer();
    }

    /**
     * Base name of three consecutive display lists. skyPlaneList and voidPlaneList are starList +
     * 1 and starList + 2, so all three come from the single genLists(3) call.
     */
    private final int starList;
    private final int skyPlaneList;
    private final int voidPlaneList;
    /**
     * Wall-clock start read by renderOrbiters, so the orbit angle follows real time rather than
     * game ticks.
     */
    private final long startTime = System.currentTimeMillis();

    /**
     * The draw methods index this array by position, so the order of the entries set in
     * initTextures is part of the contract.
     */
    private static String[] texturePaths;

    /**
     * Builds all geometry once, and later frames only replay it with glCallList, so changing the
     * plane sizes or the star seed here changes the sky on every frame.
     */
    public SkyRenderer() {
        // three consecutive display lists: stars, upper sky plane, lower void plane
        this.starList = DisplayListAllocator.genLists(3);
        GL11.glPushMatrix();
        // With GL_COMPILE the list is only recorded here, not drawn.
        GL11.glNewList(this.starList, GL11.GL_COMPILE);
        generateStars();
        GL11.glEndList();
        GL11.glPopMatrix();
        Tessellator tessellator = Tessellator.INSTANCE;

        this.skyPlaneList = this.starList + 1;
        GL11.glNewList(this.skyPlaneList, GL11.GL_COMPILE);
        // With i = 64 and j = 256 / 64 + 2 = 6, both loops run from -384 to 384 in steps of 64,
        // giving 13 x 13 = 169 quads of 64 units at height 16. Each quad is sent with its own
        // beginQuads/draw pair.
        int i = 64;
        int j = 256 / i + 2;
        float f = 16.0F;
        for (int i1 = -i * j; i1 <= i * j; i1 += i) {
            for (int j1 = -i * j; j1 <= i * j; j1 += i) {
                tessellator.beginQuads();
                tessellator.addVertex(i1, f, j1);
                tessellator.addVertex(i1 + i, f, j1);
                tessellator.addVertex(i1 + i, f, j1 + i);
                tessellator.addVertex(i1, f, j1 + i);
                tessellator.draw();
            }
        }
        GL11.glEndList();
        // The lower plane at y = -16 uses the same grid but reverses the vertex winding of the
        // upper plane, so the two planes show their front faces from opposite sides. All of its
        // quads go into one batch.
        this.voidPlaneList = this.starList + 2;
        GL11.glNewList(this.voidPlaneList, GL11.GL_COMPILE);
        float f1 = -16.0F;
        tessellator.beginQuads();
        for (int k1 = -i * j; k1 <= i * j; k1 += i) {
            for (int l1 = -i * j; l1 <= i * j; l1 += i) {
                tessellator.addVertex(k1 + i, f1, l1);
                tessellator.addVertex(k1, f1, l1);
                tessellator.addVertex(k1, f1, l1 + i);
                tessellator.addVertex(k1 + i, f1, l1 + i);
            }
        }
        tessellator.draw();
        GL11.glEndList();
    }

    /**
     * The fixed seed makes the star field the same on every run. Each of 1500 attempts picks a
     * point in the cube from -1 to 1 and keeps it only if its squared length lies strictly between
     * 0.01 and 1, so fewer than 1500 stars come out. Each kept direction is normalised and pushed
     * out to radius 100.
     */
    private void generateStars() {
        Random random = new Random(10842L);
        Tessellator tessellator = Tessellator.INSTANCE;

        tessellator.beginQuads();
        for (int i = 0; i < 1500; i++) {
            double d = (random.nextFloat() * 2.0F - 1.0F);
            double d1 = (random.nextFloat() * 2.0F - 1.0F);
            double d2 = (random.nextFloat() * 2.0F - 1.0F);
            // Half-size of the star quad, in the range 0.25 to 0.5.
            double d3 = (0.25F + random.nextFloat() * 0.25F);
            double d4 = d * d + d1 * d1 + d2 * d2;
            if ((d4 >= 1.0D) || (d4 <= 0.01D)) {
                continue;
            }
            d4 = 1.0D / Math.sqrt(d4);
            d *= d4;
            d1 *= d4;
            d2 *= d4;
            double d5 = d * 100.0D;
            double d6 = d1 * 100.0D;
            double d7 = d2 * 100.0D;
            // d8 is the yaw of the star direction, d11 its tilt from the vertical and d14 a random
            // spin. Together they set each quad across the line from the centre, turned by a
            // random angle.
            double d8 = Math.atan2(d, d2);
            double d9 = Math.sin(d8);
            double d10 = Math.cos(d8);
            double d11 = Math.atan2(Math.sqrt(d * d + d2 * d2), d1);
            double d12 = Math.sin(d11);
            double d13 = Math.cos(d11);
            double d14 = random.nextDouble() * 3.141592653589793D * 2.0D;
            double d15 = Math.sin(d14);
            double d16 = Math.cos(d14);
            for (int j = 0; j < 4; j++) {
                double d17 = 0.0D;
                // (j & 2) - 1 and ((j + 1) & 2) - 1 walk the corners (-1,-1), (-1,1), (1,1),
                // (1,-1) for j = 0..3, scaled by d3. Here + binds tighter than &, so j + 1 is
                // evaluated first.
                double d18 = ((j & 0x2) - 1) * d3;
                double d19 = ((j + 1 & 0x2) - 1) * d3;

                // The corner is turned by the spin in its own plane, then by the tilt, then by the
                // yaw, and then added to the star position d5, d6, d7.
                double d21 = d18 * d16 - d19 * d15;
                double d22 = d19 * d16 + d18 * d15;
                double d23 = d21 * d12 + d17 * d13;
                double d24 = d17 * d12 - d21 * d13;
                double d25 = d24 * d9 - d22 * d10;
                double d26 = d22 * d9 + d24 * d10;
                tessellator.addVertex(d5 + d25, d6 + d23, d7 + d26);
            }
        }
        tessellator.draw();
    }

    /**
     * Draw order matters here: the background plane comes first, then the glow, then the rotating
     * bodies, then the horizon pieces. Later layers blend over earlier ones because depth writes
     * are off.
     */
    @Override
    public void renderSky(TextureLoader textures, float ticks) {
        // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA is source-alpha blending and GL_SRC_ALPHA, GL_ONE
        // is additive.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        Vec3 skyColor = world.getSkyColor(this.mc.ÓÓ0000, ticks);
        float skyRed = (float) skyColor.x;
        float skyGreen = (float) skyColor.y;
        float skyBlue = (float) skyColor.z;
        // The anaglyph remix gives luminance to red and mixes it into the other channels, so (0.5,
        // 0.7, 1.0) becomes (0.673, 0.64, 0.85).
        if (this.mc.privateObject.anaglyph) {
            float f4 = (skyRed * 30.0F + skyGreen * 59.0F + skyBlue * 11.0F) / 100.0F;
            float f5 = (skyRed * 30.0F + skyGreen * 70.0F) / 100.0F;
            float f6 = (skyRed * 30.0F + skyBlue * 70.0F) / 100.0F;
            skyRed = f4;
            skyGreen = f5;
            skyBlue = f6;
        }
        GL11.glColor3f(skyRed, skyGreen, skyBlue);

        Tessellator tessellator = Tessellator.INSTANCE;
        // Depth writes stay off for the whole sky, so nothing drawn here hides world geometry
        // drawn later. They come back on only at the end of this method.
        GL11.glDepthMask(false);
        // Fog is on only while the upper plane is drawn, so the plane blends toward the fog colour
        // with distance. It is switched off before the glow and the celestial bodies.
        GL11.glEnable(GL11.GL_FOG);
        GL11.glColor3f(skyRed, skyGreen, skyBlue);

        GL11.glCallList(this.skyPlaneList);
        GL11.glDisable(GL11.GL_FOG);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_BLEND);

        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        LightingHelper.disableLighting();
        // When getSunriseColors returns null, the glow fan is skipped. Otherwise elements 0 to 2
        // are a colour and element 3 is the alpha at the centre of the fan.
        float[] sunriseColor = world.provider.getSunriseColors(world.getCelestialAngle(ticks), ticks);
        if (sunriseColor != null) {
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glShadeModel(GL11.GL_SMOOTH);
            GL11.glPushMatrix();
            GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
            // The fan is first laid on its side. It is then turned 180 degrees about Z whenever
            // the sine of the celestial angle is negative, which moves the glow to the opposite
            // horizon for that half of the cycle.
            GL11.glRotatef(MathHelper.sin(world.getCelestialAngleRadians(ticks)) >= 0.0F ? 0.0F : 180.0F, 0.0F, 0.0F, 1.0F);


            float f6 = sunriseColor[0];
            float f7 = sunriseColor[1];
            float f8 = sunriseColor[2];
            if (this.mc.privateObject.anaglyph) {
                float f9 = (f6 * 30.0F + f7 * 59.0F + f8 * 11.0F) / 100.0F;
                float f10 = (f6 * 30.0F + f7 * 70.0F) / 100.0F;
                float f11 = (f6 * 30.0F + f8 * 70.0F) / 100.0F;
                f6 = f9;
                f7 = f10;
                f8 = f11;
            }
            // Mode 6 is a triangle fan. The centre carries the glow alpha and the rim has alpha 0,
            // so under smooth shading it fades outward.
            tessellator.begin(6);
            tessellator.setColor(f6, f7, f8, sunriseColor[3]);
            tessellator.addVertex(0.0D, 100.0D, 0.0D);
            // With k = 16 segments, l runs from 0 to 16 inclusive, so the 17th rim vertex repeats
            // the first and closes the fan. For l = 0 the rim vertex is (0, 120, -40 * alpha), so
            // a stronger glow bends the rim further along -Z.
            int k = 16;
            tessellator.setColor(sunriseColor[0], sunriseColor[1], sunriseColor[2], 0.0F);
            for (int l = 0; l <= k; l++) {
                float f12 = l * 3.141593F * 2.0F / k;
                float f13 = MathHelper.sin(f12);
                float f14 = MathHelper.cos(f12);
                tessellator.addVertex(f13 * 120.0F, f14 * 120.0F, -f14 * 40.0F * sunriseColor[3]);
            }
            tessellator.draw();
            GL11.glPopMatrix();
            GL11.glShadeModel(GL11.GL_FLAT);
        }
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        GL11.glPushMatrix();

        // f4 is the alpha for the sun and the stars: rain strength 0 gives 1, and full rain 1
        // gives 0, which hides them.
        float f4 = 1.0F - world.getRainStrength(ticks);
        float f5 = 0.0F;
        float f6 = 0.0F;
        float f7 = 0.0F;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, f4);
        GL11.glTranslatef(f5, f6, f7);
        GL11.glRotatef(0.0F, 0.0F, 0.0F, 1.0F);

        // Everything up to the matching glPopMatrix turns with the celestial angle about X, so an
        // angle of 0.25 turns the sun, stars and moon together by 90 degrees.
        GL11.glRotatef(world.getCelestialAngle(ticks) * 360.0F, 1.0F, 0.0F, 0.0F);

        float f9 = 30.0F;
        // A settings flag picks the folder from one of the first two table entries, which is then
        // extended with the terrain segment and the key from TextureKeys. The sun, moon mask and
        // phase textures are looked up under that folder.
        String terrainFolder = (xab.StringObject.privateObject.oÒ0000 ? texturePaths[0] : texturePaths[1]) + texturePaths[2] + TextureKeys.getKey();

        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.getTexture(terrainFolder + texturePaths[3]));
        tessellator.beginQuads();
        // The sun is a 60 x 60 quad at +100 on the Y axis of the rotated frame, opposite the moon,
        // which is drawn at -100.
        tessellator.addVertexUV(-f9, 100.0D, -f9, 0.0D, 0.0D);
        tessellator.addVertexUV(f9, 100.0D, -f9, 1.0D, 0.0D);
        tessellator.addVertexUV(f9, 100.0D, f9, 1.0D, 1.0D);
        tessellator.addVertexUV(-f9, 100.0D, f9, 0.0D, 1.0D);
        tessellator.draw();


        // Star brightness is multiplied by the rain factor, so rain fades the stars too. At zero
        // or below, neither the stars nor the textured disc are drawn.
        float f10 = world.getStarBrightness(ticks) * f4;
        if (f10 > 0.0F) {
            GL11.glColor4f(f10, f10, f10, f10);
            // A settings flag chooses between textured sky images and the star list compiled in
            // the constructor. Both use the colour set just above.
            if (this.mc.privateObject.øÖ0000) {
                GL11.glPushMatrix();
                GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.getTexture(texturePaths[4]));


                float f15 = 200.0F;
                float f16 = -101.0F;

                // Culling is off around renderDisc so its faces show whatever their winding, and
                // it is back on before the next quad.
                GL11.glDisable(GL11.GL_CULL_FACE);
                renderDisc(tessellator, f15, 0.0D, 0.0D, 0.0D, 8.0F);

                GL11.glEnable(GL11.GL_CULL_FACE);

                GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.getTexture(texturePaths[5]));
                tessellator.beginQuads();
                // f16b = -199, so this 2 x 2 quad sits at y = -199 on the -Y side, after a further
                // -45 degree turn about Z.
                float f16b = -f15 + 1.0F;
                float f17 = 1.0F;
                GL11.glRotatef(-45.0F, 0.0F, 0.0F, 1.0F);
                tessellator.addVertexUV(-f17, f16b, f17, 0.0D, 0.0D);
                tessellator.addVertexUV(f17, f16b, f17, 1.0D, 0.0D);
                tessellator.addVertexUV(f17, f16b, -f17, 1.0D, 1.0D);
                tessellator.addVertexUV(-f17, f16b, -f17, 0.0D, 1.0D);
                tessellator.draw();


                GL11.glPopMatrix();
            } else {
                GL11.glDisable(GL11.GL_TEXTURE_2D);
                GL11.glCallList(this.starList);
                GL11.glEnable(GL11.GL_TEXTURE_2D);
            }
        }
        float f20 = 20.0F;

        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // i3 ramps from 0 at time 13000 to 700 at 13700, holds at 700 until 22300 and falls back
        // to 0 at 23000. Then i2 = 0.2 * (1 - i3 / 700), so time 13350 gives 0.1, deep night gives
        // 0 and day gives 0.2. A negative world time leaves a negative remainder, matches no
        // branch and gives 0.2.
        int iii = Math.round(world.getWorldTime() % 24000L);
        float i3 = 0.0F;
        if ((iii >= 13000) && (iii <= 13700)) {
            i3 = iii - 13000;
        } else if ((iii >= 22300) && (iii <= 23000)) {
            i3 = 23000 - iii;
        } else if ((iii > 13700) && (iii < 22300)) {
            i3 = 700.0F;
        }
        float i2 = 0.2F - 0.2F * i3 / 700.0F;
        GL11.glColor4f(i2, i2, i2, 1.0F);
        // The moon is drawn twice on the same quad: first the mask with normal alpha blending at
        // grey level i2, then the phase image added at full white.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.getTexture(terrainFolder + texturePaths[6]));
        // the phase tile is taken from a 4x2 grid in the texture
        int moonPhase = world.getMoonPhase(ticks);
        int phase_x = moonPhase % 4;
        int phase_y = moonPhase / 4 % 2;
        float phaseStartX = phase_x / 4.0F;
        float phaseStartY = phase_y / 2.0F;
        float phaseEndX = (phase_x + 1) / 4.0F;
        float phaseEndY = (phase_y + 1) / 2.0F;
        tessellator.beginQuads();
        tessellator.addVertexUV(-f20, -100.0D, f20, phaseEndX, phaseEndY);
        tessellator.addVertexUV(f20, -100.0D, f20, phaseStartX, phaseEndY);
        tessellator.addVertexUV(f20, -100.0D, -f20, phaseStartX, phaseStartY);
        tessellator.addVertexUV(-f20, -100.0D, -f20, phaseEndX, phaseStartY);
        tessellator.draw();
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        i2 = 1.0F;
        GL11.glColor4f(i2, i2, i2, i2);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.getTexture(terrainFolder + texturePaths[7]));
        tessellator.beginQuads();
        tessellator.addVertexUV(-f20, -100.0D, f20, phaseEndX, phaseEndY);
        tessellator.addVertexUV(f20, -100.0D, f20, phaseStartX, phaseEndY);
        tessellator.addVertexUV(f20, -100.0D, -f20, phaseStartX, phaseStartY);
        tessellator.addVertexUV(-f20, -100.0D, -f20, phaseEndX, phaseStartY);
        tessellator.draw();
        // State is restored for the world pass, and glPopMatrix undoes the celestial rotation
        // before the horizon geometry, which must not turn with the sky.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_FOG);
        GL11.glPopMatrix();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor3f(0.0F, 0.0F, 0.0F);
        // d is the interpolated height from mc.ôÔ0000 minus the horizon height. The extra dark
        // plane and box are drawn only when d is negative.
        double d = this.mc.ôÔ0000.getPositionVector(ticks).y - world.getHorizon();
        if (d < 0.0D) {
            GL11.glPushMatrix();
            GL11.glTranslatef(0.0F, 12.0F, 0.0F);
            GL11.glCallList(this.voidPlaneList);
            GL11.glPopMatrix();
            // The box spans from y = -1 down to -(d + 65), so d = -10 gives -55. Its 20 vertices
            // form four side quads at x and z = ±1 and one cap at y = -1.
            float f25 = 1.0F;
            float f25b = (float) -(d + 65.0D);
            float f25c = -f25;
            tessellator.beginQuads();
            tessellator.setColor(0, 255);
            tessellator.addVertex(-f25, f25b, f25);
            tessellator.addVertex(f25, f25b, f25);
            tessellator.addVertex(f25, f25c, f25);
            tessellator.addVertex(-f25, f25c, f25);
            tessellator.addVertex(-f25, f25c, -f25);
            tessellator.addVertex(f25, f25c, -f25);
            tessellator.addVertex(f25, f25b, -f25);
            tessellator.addVertex(-f25, f25b, -f25);
            tessellator.addVertex(f25, f25c, -f25);
            tessellator.addVertex(f25, f25c, f25);
            tessellator.addVertex(f25, f25b, f25);
            tessellator.addVertex(f25, f25b, -f25);
            tessellator.addVertex(-f25, f25b, -f25);
            tessellator.addVertex(-f25, f25b, f25);
            tessellator.addVertex(-f25, f25c, f25);
            tessellator.addVertex(-f25, f25c, -f25);
            tessellator.addVertex(-f25, f25c, -f25);
            tessellator.addVertex(-f25, f25c, f25);
            tessellator.addVertex(f25, f25c, f25);
            tessellator.addVertex(f25, f25c, -f25);
            tessellator.draw();
        }
        // Nether worlds get a darker tint shifted toward blue: (0.5, 0.5, 0.5) becomes (0.14,
        // 0.14, 0.4).
        if (world.provider.isNether) {
            GL11.glColor3f(skyRed * 0.2F + 0.04F, skyGreen * 0.2F + 0.04F, skyBlue * 0.6F + 0.1F);
        } else {
            GL11.glColor3f(skyRed, skyGreen, skyBlue);
        }



        GL11.glPushMatrix();
        // The list holds the plane at y = -16, and shifting it by -(d - 16) puts it at -d relative
        // to the camera. For d = 10 it lies at -10, level with the horizon.
        GL11.glTranslatef(0.0F, -(float) (d - 16.0D), 0.0F);
        GL11.glCallList(this.voidPlaneList);
        GL11.glPopMatrix();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDepthMask(true);
    }

    /**
     * rot grows by one degree for every 150 ms of wall time, so after 15 s the ring has turned 100
     * degrees. The group is centred 30 units above the horizon height, measured from the posY of
     * mc.ôÔ0000.
     */
    public void renderOrbiters(TextureLoader textures, float ticks) {
        float rot = (System.currentTimeMillis() - startTime) / 150.0f;
        GL11.glPushMatrix();
        GL11.glTranslated(0.0, this.mc.oo0000.getHorizon() - this.mc.ôÔ0000.posY + 30.0, 0.0);
        textures.bindTexture(textures.getTexture(ModelRegistry.load(texturePaths[8]).textureName));
        // three models circling the player, each bobbing up and down
        for (int i5 = 0; i5 < 3; i5++) {
            GL11.glPushMatrix();
            GL11.glRotatef(120 * i5 + rot, 0, -1, 0);
            GL11.glTranslatef(60, MathHelper.sin(3.1415927F * (((int) (rot * 10 + 80 * i5)) % 360) / 180.0F) * 4.0F, 0);
            GL11.glScalef(6f, 6f, 6f);
            ItemModelRenderer.renderModel(ModelRegistry.load(texturePaths[9]), null, 0, 0, 1.0f);
            GL11.glPopMatrix();
        }
        GL11.glPopMatrix();
    }

    /**
     * When the settings flag is set, the fancy path draws the clouds and this method returns at
     * once, leaving its own GL state untouched.
     */
    @Override
    public void renderClouds(Minecraft mc, World world, TextureLoader textures, float ticks) {
        if (mc.privateObject.ÓÓ0000) {
            renderFancyClouds(mc, textures, world, ticks);
            return;
        }
        GL11.glDisable(GL11.GL_CULL_FACE);
        float f1 = (float) (mc.ÓÓ0000.prevPosY + (mc.ÓÓ0000.posY - mc.ÓÓ0000.prevPosY) * ticks);
        // With i = 32 and j = 8, the loops cover -256 to 224 in steps of 32, giving 16 x 16 = 256
        // quads in one batch.
        int i = 32;
        int j = 256 / i;

        Tessellator tessellator = Tessellator.INSTANCE;

        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.getTexture(texturePaths[10]));
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Vec3 cloudColor = world.getCloudColor(ticks);
        float cloudRed = (float) cloudColor.x;
        float cloudGreen = (float) cloudColor.y;
        float cloudBlue = (float) cloudColor.z;
        if (mc.privateObject.anaglyph) {
            float mixedRed = (cloudRed * 30.0F + cloudGreen * 59.0F + cloudBlue * 11.0F) / 100.0F;
            float mixedGreen = (cloudRed * 30.0F + cloudGreen * 70.0F) / 100.0F;
            float mixedBlue = (cloudRed * 30.0F + cloudBlue * 70.0F) / 100.0F;
            cloudRed = mixedRed;
            cloudGreen = mixedGreen;
            cloudBlue = mixedBlue;
        }
        // f6 = 1/2048, so the cloud texture repeats every 2048 units. The x offset drifts by 0.03
        // per tick of cloudTickCounter.
        float f6 = 0.0004882813F;
        double d0 = world.cloudTickCounter + ticks;
        double d1 = mc.ÓÓ0000.prevPosX + (mc.ÓÓ0000.posX - mc.ÓÓ0000.prevPosX) * ticks + d0 * 0.029999999329447746D;
        double d2 = mc.ÓÓ0000.prevPosZ + (mc.ÓÓ0000.posZ - mc.ÓÓ0000.prevPosZ) * ticks;
        // Subtracting whole multiples of 2048 keeps d1 and d2 between 0 and 2048 without moving
        // the texture, because the texture repeats at that period; 5000 becomes 904. This keeps
        // the float texture coordinates small.
        int k = MathHelper.floor(d1 / 2048.0D);
        int l = MathHelper.floor(d2 / 2048.0D);
        d1 -= k * 2048;
        d2 -= l * 2048;
        // f7 is the cloud height relative to the interpolated height f1, so the plane is placed in
        // camera-relative space.
        float f7 = world.provider.getCloudHeight() - f1 + 0.33F;
        float f8 = (float) (d1 * f6);
        float f9 = (float) (d2 * f6);
        tessellator.beginQuads();
        tessellator.setColor(cloudRed, cloudGreen, cloudBlue, 0.8F);
        for (int i1 = -i * j; i1 < i * j; i1 += i) {
            for (int j1 = -i * j; j1 < i * j; j1 += i) {
                tessellator.addVertexUV(i1 + 0, f7, j1 + i, (i1 + 0) * f6 + f8, (j1 + i) * f6 + f9);
                tessellator.addVertexUV(i1 + i, f7, j1 + i, (i1 + i) * f6 + f8, (j1 + i) * f6 + f9);
                tessellator.addVertexUV(i1 + i, f7, j1 + 0, (i1 + i) * f6 + f8, (j1 + 0) * f6 + f9);
                tessellator.addVertexUV(i1 + 0, f7, j1 + 0, (i1 + 0) * f6 + f8, (j1 + 0) * f6 + f9);
            }
        }
        tessellator.draw();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_CULL_FACE);
    }

    /**
     * Clouds are built as boxes on an 8 x 8 grid of tiles, each tile 8 cells wide and 4 units
     * tall. glScalef stretches them 12 times horizontally, so the position and drift are divided
     * by 12 to match.
     */
    public void renderFancyClouds(Minecraft mc, TextureLoader textures, World world, float ticks) {
        GL11.glDisable(GL11.GL_CULL_FACE);

        float f1 = (float) (mc.ÓÓ0000.prevPosY + (mc.ÓÓ0000.posY - mc.ÓÓ0000.prevPosY) * ticks);
        Tessellator tessellator = Tessellator.INSTANCE;
        float f2 = 12.0F;
        float f3 = 4.0F;
        double d0 = world.cloudTickCounter + ticks;
        double d1 = (mc.ÓÓ0000.prevPosX + (mc.ÓÓ0000.posX - mc.ÓÓ0000.prevPosX) * ticks + d0 * 0.029999999329447746D) / f2;
        double d2 = (mc.ÓÓ0000.prevPosZ + (mc.ÓÓ0000.posZ - mc.ÓÓ0000.prevPosZ) * ticks) / f2 + 0.33000001311302185D;
        float f7 = world.provider.getCloudHeight() - f1 + 0.33F;
        int k = MathHelper.floor(d1 / 2048.0D);
        int l = MathHelper.floor(d2 / 2048.0D);
        d1 -= k * 2048;
        d2 -= l * 2048;

        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.getTexture(texturePaths[11]));
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        Vec3 cloudColor = world.getCloudColor(ticks);
        float f8 = (float) cloudColor.x;
        float f9 = (float) cloudColor.y;
        float f10 = (float) cloudColor.z;

        if (mc.privateObject.anaglyph) {
            float f11 = (f8 * 30.0F + f9 * 59.0F + f10 * 11.0F) / 100.0F;
            float f12 = (f8 * 30.0F + f9 * 70.0F) / 100.0F;
            float f13 = (f8 * 30.0F + f10 * 70.0F) / 100.0F;

            f8 = f11;
            f9 = f12;
            f10 = f13;
        }

        float f23 = (float) (d1 * 0.0D);
        float f24 = (float) (d2 * 0.0D);


        // f26 = 1/256 maps one cell to one texel. f27 and f28 shift the texture by the whole cells
        // moved, while f29 and f30, the fractional parts, shift the geometry, so the clouds slide
        // smoothly yet always sample whole texels.
        float f26 = 0.00390625F;
        float f27 = MathHelper.floor(d1) * f26;
        float f28 = MathHelper.floor(d2) * f26;
        float f29 = (float) (d1 - MathHelper.floor(d1));
        float f30 = (float) (d2 - MathHelper.floor(d2));
        // l1 = 8 cells per tile edge, and i2 = 4 gives tiles k2 and l2 from -3 to 4. f31 = 1/128
        // lowers the top face and moves the side slices back from the cell edges.
        int l1 = 8;
        int i2 = 4;
        float f31 = 0.0078125F;
        GL11.glScalef(f2, 1.0F, f2);
        // the first pass only fills the depth buffer, the second one writes colour
        for (int j2 = 0; j2 < 2; j2++) {
            if (j2 == 0) {
                GL11.glColorMask(false, false, false, false);
            } else if (mc.privateObject.anaglyph) {
                // In anaglyph mode the colour pass writes green and blue when
                // ViewRenderer.currentPass is 0, and red otherwise. Alpha is written in both
                // cases.
                if (ViewRenderer.currentPass == 0) {
                    GL11.glColorMask(false, true, true, true);
                } else {
                    GL11.glColorMask(true, false, false, true);
                }
            } else {
                GL11.glColorMask(true, true, true, true);
            }
            for (int k2 = -i2 + 1; k2 <= i2; k2++) {
                for (int l2 = -i2 + 1; l2 <= i2; l2++) {
                    tessellator.beginQuads();
                    float f32 = k2 * l1;
                    float f33 = l2 * l1;
                    float f34 = f32 - f29;
                    float f35 = f33 - f30;
                    // The bottom face is added only when f7 > -f3 - 1 = -5, and the top face only
                    // when f7 <= 5. With the camera well above the layer the bottom is dropped,
                    // and well below it the top is dropped.
                    if (f7 > -f3 - 1.0F) {
                        tessellator.setColor(f8 * 0.7F, f9 * 0.7F, f10 * 0.7F, 0.8F);
                        tessellator.setNormal(0.0F, -1.0F, 0.0F);
                        tessellator.addVertexUV(f34 + 0.0F, f7 + 0.0F, f35 + l1, (f32 + 0.0F) * f26 + f27, (f33 + l1) * f26 + f28);
                        tessellator.addVertexUV(f34 + l1, f7 + 0.0F, f35 + l1, (f32 + l1) * f26 + f27, (f33 + l1) * f26 + f28);
                        tessellator.addVertexUV(f34 + l1, f7 + 0.0F, f35 + 0.0F, (f32 + l1) * f26 + f27, (f33 + 0.0F) * f26 + f28);
                        tessellator.addVertexUV(f34 + 0.0F, f7 + 0.0F, f35 + 0.0F, (f32 + 0.0F) * f26 + f27, (f33 + 0.0F) * f26 + f28);
                    }
                    if (f7 <= f3 + 1.0F) {
                        tessellator.setColor(f8, f9, f10, 0.8F);
                        tessellator.setNormal(0.0F, 1.0F, 0.0F);
                        tessellator.addVertexUV(f34 + 0.0F, f7 + f3 - f31, f35 + l1, (f32 + 0.0F) * f26 + f27, (f33 + l1) * f26 + f28);
                        tessellator.addVertexUV(f34 + l1, f7 + f3 - f31, f35 + l1, (f32 + l1) * f26 + f27, (f33 + l1) * f26 + f28);
                        tessellator.addVertexUV(f34 + l1, f7 + f3 - f31, f35 + 0.0F, (f32 + l1) * f26 + f27, (f33 + 0.0F) * f26 + f28);
                        tessellator.addVertexUV(f34 + 0.0F, f7 + f3 - f31, f35 + 0.0F, (f32 + 0.0F) * f26 + f27, (f33 + 0.0F) * f26 + f28);
                    }
                    // Faces are shaded by side: bottom 0.7, top 1.0, X-facing 0.9 and Z-facing 0.8
                    // of the cloud colour, all at alpha 0.8.
                    tessellator.setColor(f8 * 0.9F, f9 * 0.9F, f10 * 0.9F, 0.8F);
                    // -X facing slices are added only for tiles with k2 >= 0 and +X slices only
                    // for k2 <= 1, and the Z sides follow the same rule with l2. Each side is cut
                    // into 8 slices, one per cell column, each sampling the texel centre through
                    // the +0.5.
                    if (k2 > -1) {
                        tessellator.setNormal(-1.0F, 0.0F, 0.0F);
                        for (int i3 = 0; i3 < l1; i3++) {
                            tessellator.addVertexUV(f34 + i3 + 0.0F - f31, f7 + 0.0F, f35 + l1, (f32 + i3 + 0.5F) * f26 + f27, (f33 + l1) * f26 + f28);
                            tessellator.addVertexUV(f34 + i3 + 0.0F - f31, f7 + f3, f35 + l1, (f32 + i3 + 0.5F) * f26 + f27, (f33 + l1) * f26 + f28);
                            tessellator.addVertexUV(f34 + i3 + 0.0F - f31, f7 + f3, f35 + 0.0F, (f32 + i3 + 0.5F) * f26 + f27, (f33 + 0.0F) * f26 + f28);
                            tessellator.addVertexUV(f34 + i3 + 0.0F - f31, f7 + 0.0F, f35 + 0.0F, (f32 + i3 + 0.5F) * f26 + f27, (f33 + 0.0F) * f26 + f28);
                        }
                    }
                    if (k2 <= 1) {
                        tessellator.setNormal(1.0F, 0.0F, 0.0F);
                        for (int i3 = 0; i3 < l1; i3++) {
                            tessellator.addVertexUV(f34 + i3 + 1.0F - f31, f7 + 0.0F, f35 + l1, (f32 + i3 + 0.5F) * f26 + f27, (f33 + l1) * f26 + f28);
                            tessellator.addVertexUV(f34 + i3 + 1.0F - f31, f7 + f3, f35 + l1, (f32 + i3 + 0.5F) * f26 + f27, (f33 + l1) * f26 + f28);
                            tessellator.addVertexUV(f34 + i3 + 1.0F - f31, f7 + f3, f35 + 0.0F, (f32 + i3 + 0.5F) * f26 + f27, (f33 + 0.0F) * f26 + f28);
                            tessellator.addVertexUV(f34 + i3 + 1.0F - f31, f7 + 0.0F, f35 + 0.0F, (f32 + i3 + 0.5F) * f26 + f27, (f33 + 0.0F) * f26 + f28);
                        }
                    }
                    tessellator.setColor(f8 * 0.8F, f9 * 0.8F, f10 * 0.8F, 0.8F);
                    if (l2 > -1) {
                        tessellator.setNormal(0.0F, 0.0F, -1.0F);
                        for (int i3 = 0; i3 < l1; i3++) {
                            tessellator.addVertexUV(f34 + 0.0F, f7 + f3, f35 + i3 + 0.0F, (f32 + 0.0F) * f26 + f27, (f33 + i3 + 0.5F) * f26 + f28);
                            tessellator.addVertexUV(f34 + l1, f7 + f3, f35 + i3 + 0.0F, (f32 + l1) * f26 + f27, (f33 + i3 + 0.5F) * f26 + f28);
                            tessellator.addVertexUV(f34 + l1, f7 + 0.0F, f35 + i3 + 0.0F, (f32 + l1) * f26 + f27, (f33 + i3 + 0.5F) * f26 + f28);
                            tessellator.addVertexUV(f34 + 0.0F, f7 + 0.0F, f35 + i3 + 0.0F, (f32 + 0.0F) * f26 + f27, (f33 + i3 + 0.5F) * f26 + f28);
                        }
                    }
                    if (l2 <= 1) {
                        tessellator.setNormal(0.0F, 0.0F, 1.0F);
                        for (int i3 = 0; i3 < l1; i3++) {
                            tessellator.addVertexUV(f34 + 0.0F, f7 + f3, f35 + i3 + 1.0F - f31, (f32 + 0.0F) * f26 + f27, (f33 + i3 + 0.5F) * f26 + f28);
                            tessellator.addVertexUV(f34 + l1, f7 + f3, f35 + i3 + 1.0F - f31, (f32 + l1) * f26 + f27, (f33 + i3 + 0.5F) * f26 + f28);
                            tessellator.addVertexUV(f34 + l1, f7 + 0.0F, f35 + i3 + 1.0F - f31, (f32 + l1) * f26 + f27, (f33 + i3 + 0.5F) * f26 + f28);
                            tessellator.addVertexUV(f34 + 0.0F, f7 + 0.0F, f35 + i3 + 1.0F - f31, (f32 + 0.0F) * f26 + f27, (f33 + i3 + 0.5F) * f26 + f28);
                        }
                    }
                    tessellator.draw();
                }
            }
        }
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_CULL_FACE);
    }

    /**
     * Fills the positional table with 12 entries, indices 0 to 11, and every index is used by
     * number somewhere above. Inserting or reordering entries shifts every lookup.
     */
    private static void initTextures() {
        texturePaths = new String[]{"//hd", "", "/terrain/", "sun.png", "%blur%/terrain/stars.png", "%blur%//galaxy/galaxy.png", "moon_mask.png", "moon_phases.png", "ship1", "ship1", "/environment/clouds.png", "/environment/clouds.png"};
    }
}
