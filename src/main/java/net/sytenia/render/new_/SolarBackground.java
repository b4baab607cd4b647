/*
 * Draws a backdrop in three layers, each inside its own matrix push and pop: a 500-unit textured
 * sphere at the origin, a 230-unit shaded sphere moved off to one side, and an 8-unit sphere with
 * a translucent 8.5-unit shell. When Config.shaders is on, the second and third spheres use shader
 * programs built on the first such frame, and the programs and their uniform locations are kept in
 * fields. Otherwise plain textures and colours are used. The shared instance is built when the
 * class loads.
 */
package net.sytenia.render.new_;

import net.lannonia.GlStateUtil;
import net.lannonia.LightingHelper;
import net.lannonia.for_.RenderState;
import net.lannonia.TextureLoader;
import net.lannonia.for_.Config;
import net.lannonia.for_.Tessellator;

import org.lwjgl.opengl.GL11;

public class SolarBackground extends Background {
   public static SolarBackground instance;

   private RenderState model;
   protected int timerLocation;
   protected int colorMapLocation;
   protected int colorLocation;
   private RenderState planetModel;
   protected int planetColorMapLocation;
   private static String[] strings;

   @Override
   protected void render(TextureLoader textureLoader, float partialTicks) {
      // Wraps every 900 s and comes out in degrees, since 900000 ms × 0.0004 = 360: the outer
      // sphere turns once every 15 minutes, and the second sphere, at twice the rate, turns once
      // every 7.5 minutes.
      float time = System.currentTimeMillis() % 900000L * 0.0004f;

      Tessellator tessellator = Tessellator.INSTANCE;

      GL11.glPushMatrix();
      GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureLoader.getTextureId(strings[0]));
      float f10 = 500.0f;
      float f11 = 1.0f;

      // Culling is off so that both faces of the 500-unit sphere are drawn, and it is turned back
      // on right after.
      GL11.glDisable(GL11.GL_CULL_FACE);

      GL11.glRotatef(time, 0.8f, 1.0f, 0.0f);
      drawSphere(tessellator, f10, 0.0D, 0.0D, 0.0D, f11);
      GL11.glEnable(GL11.GL_CULL_FACE);
      GL11.glPopMatrix();

      GL11.glPushMatrix();
      // Without shaders the sphere gets the strings[1] texture. With shaders nothing is bound
      // here, so the colorMap sampler on unit 0 reads the outer sphere's texture.
      if(!Config.shaders.isEnabled()) {
         GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureLoader.getTextureId(strings[1]));
      } else if(model == null) {  // star shader
         // If building the perlin program throws, the default program is used instead, and a
         // failure there escapes render. Uniform locations are looked up only on this first build.
         try {
            model = new RenderState(strings[2]);
         } catch (Exception e) {
            e.printStackTrace();
            model = new RenderState(strings[3]);
         }

         timerLocation = model.getUniformLocation(strings[4]);
         colorMapLocation = model.getUniformLocation(strings[5]);
         colorLocation = model.getUniformLocation(strings[6]);
      }
      GL11.glTranslatef(-440, 275, 145);
      GL11.glRotatef(time * 2.0f, 0.8f, 1.0f, 0.0f);
      LightingHelper.enableLighting();
      GlStateUtil.enableLightmap();

      if(model != null && Config.shaders.isEnabled()) {
         model.bind();
         // The timer wraps every 6 minutes: 360000 ms × 0.001 runs from 0 to 360.
         model.setUniform1f(timerLocation, System.currentTimeMillis() % 360000L * 0.001f);
         model.setUniform1i(colorMapLocation, 0);
         model.setUniform3f(colorLocation, 1.5f, 0.4f, 0.0f);
      }
      drawSphere(tessellator, 230.0D, 0.0D, 0.0D, 0.0D, 1.0F);
      if(model != null && Config.shaders.isEnabled()) {
         model.unbind();
      }
      LightingHelper.disableLighting();
      GL11.glPopMatrix();

      float cr = 1.0f;
      float cg = 1.0f;
      float cb = 1.0f;
      GL11.glColor3f(cr, cg, cb);
      GL11.glPushMatrix();
      GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureLoader.getTextureId(strings[7]));
      float f14 = 8.0f;
      float f15 = 0.0f;
      float f16 = 0.0f;
      float f17 = 0.0f;
      GL11.glTranslatef(-210, 85, 145);

      // Built lazily like the first program, only on a frame with shaders on; after that the null
      // check keeps it from being rebuilt.
      if(planetModel == null && Config.shaders.isEnabled()) {  // planet shader
         try {
            planetModel = new RenderState(strings[8]);
         } catch (Exception e) {
            e.printStackTrace();
            planetModel = new RenderState(strings[9]);
         }

         planetColorMapLocation = planetModel.getUniformLocation(strings[10]);
      }

      if(planetModel != null && Config.shaders.isEnabled()) {
         planetModel.bind();
         planetModel.setUniform1i(planetColorMapLocation, 0);
         LightingHelper.enableLighting();
         GlStateUtil.enableLightmap();
      } else {
         // Without the shader the sphere is tinted 0.2 grey and lighting stays off, which matches
         // the disable call that runs only in the shader branch below.
         float dim = 0.2f;
         GL11.glColor3f(dim, dim, dim);
      }
      GL11.glRotatef(-55.0F, 1.0F, -10.0F, -0.8F);
      // Spins the tilted sphere about its y axis: (ms mod 360000) × 0.01 degrees gives one full
      // turn every 36 s.
      GL11.glRotatef(-(System.currentTimeMillis() % 360000L) * 0.01f, 0.0F, 1.0F, 0.0F);
      drawSphere(tessellator, f14, f15, f16, f17, 1.0F);
      if(planetModel != null && Config.shaders.isEnabled()) {
         LightingHelper.disableLighting();
         planetModel.unbind();
      }
      GL11.glColor3f(1.0f, 1.0f, 1.0f);

      // The shell is an untextured 8.5-unit sphere in light blue at 11% alpha around the 8-unit
      // sphere, drawn with blending on. Texturing and blending are restored afterwards.
      GL11.glEnable(GL11.GL_BLEND);
      GL11.glColor4f(0.5f, 0.5f, 1.0f, 0.11f);
      GL11.glDisable(GL11.GL_TEXTURE_2D);
      drawSphere(tessellator, 8.5D, f15, f16, f17, 1.0F); // atmosphere
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glDisable(GL11.GL_BLEND);

      GL11.glPopMatrix();

   }

   private static void initStrings() {
      strings = new String[] {
              "//galaxy/env/space.png",                                  //0
              "//galaxy/env/solar.png",                                  //1
              "/shader/perlin",                                          //2
              "/shader/default",                                         //3
              "timer",                                                   //4
              "colorMap",                                                //5
              "color",                                                   //6
              "//galaxy/env/planet.png",                                 //7
              "/shader/shadow_sphere",                                   //8
              "/shader/default",                                         //9
              "colorMap",                                                //10
      };
   }

   static {
      initStrings();
      instance = new SolarBackground();
   }
}
