/*
 * Draws a two-layer backdrop: a 500-unit textured sphere that turns once every 15 minutes at the
 * origin, and a 300-unit sphere moved off to one side that turns at twice that rate. With
 * Config.shaders on, the second sphere uses a program built on the first such frame, with its
 * uniform locations kept in fields. Otherwise it gets the strings[1] texture. The shared instance
 * is built when the class loads.
 */
package net.sytenia.render.new_;

import net.lannonia.GlStateUtil;
import net.lannonia.LightingHelper;
import net.lannonia.for_.RenderState;
import net.lannonia.TextureLoader;
import net.lannonia.for_.Config;
import net.lannonia.for_.Tessellator;

import org.lwjgl.opengl.GL11;

public class SpaceBackground extends Background {
   public static SpaceBackground instance;

   private RenderState model;
   protected int timerLocation;
   protected int colorMapLocation;
   protected int colorLocation;
   private static String[] strings;

   @Override
   protected void render(TextureLoader textureLoader, float partialTicks) {
      // 900000 ms × 0.0004 = 360, so the angle runs from 0 to 360 degrees and wraps every 15
      // minutes.
      float time = System.currentTimeMillis() % 900000L * 0.0004f;

      Tessellator tessellator = Tessellator.INSTANCE;

      GL11.glPushMatrix();
      GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureLoader.getTextureId(strings[0]));
      float f10 = 500.0f;
      float f11 = 1.0f;

      // Both faces of the outer sphere are drawn, and culling is restored right after.
      GL11.glDisable(GL11.GL_CULL_FACE);

      GL11.glRotatef(time, 0.8f, 1.0f, 0.0f);

      drawSphere(tessellator, f10, 0.0D, 0.0D, 0.0D, f11);

      GL11.glEnable(GL11.GL_CULL_FACE);
      GL11.glPopMatrix();

      GL11.glPushMatrix();
      // With shaders on nothing is bound here, so the colorMap sampler on unit 0 reads the outer
      // sphere's texture.
      if(!Config.shaders.isEnabled()) {
         GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureLoader.getTextureId(strings[1]));
      } else if(model == null) {
         // falls back to the default shader if the perlin shader cannot be loaded
         try {
            model = new RenderState(strings[2]);
         } catch (Exception e) {
            e.printStackTrace();
            model = new RenderState(strings[3]);
         }

         // Looked up only once, right after the program is built; a failure of the default program
         // escapes render before this point.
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
         // The timer runs from 0 to 360 and wraps every 6 minutes. The colour passed, 0, 0.4, 1.5,
         // replaces the 1.5, 0.4, 0 that SolarBackground uses.
         model.setUniform1f(timerLocation, System.currentTimeMillis() % 360000L * 0.001f);
         model.setUniform1i(colorMapLocation, 0);
         model.setUniform3f(colorLocation, 0.0f, 0.4f, 1.5f);
      }
      drawSphere(tessellator, 300.0D, 0.0D, 0.0D, 0.0D, 1.0F);
      if(model != null && Config.shaders.isEnabled()) {
         model.unbind();
      }
      LightingHelper.disableLighting();
      GL11.glPopMatrix();
   }

   private static void initStrings() {
      strings = new String[] {
              "//galaxy/env/space.png",                                      //0
              "//galaxy/env/solar.png",                                      //1
              "/shader/perlin",                                              //2
              "/shader/default",                                             //3
              "timer",                                                       //4
              "colorMap",                                                    //5
              "color",                                                       //6
      };
   }

   static {
      initStrings();
      instance = new SpaceBackground();
   }
}
