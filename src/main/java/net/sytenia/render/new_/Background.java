package net.sytenia.render.new_;

import net.lannonia.TextureLoader;
import net.lannonia.for_.Tessellator;

/**
 * A backdrop drawn behind the game world, such as the starry sphere of space. Subclasses draw it
 * in render.
 */
public abstract class Background {

   /** Draws the backdrop for this frame. */
   public void draw(TextureLoader textureLoader, float partialTicks) {
      this.render(textureLoader, partialTicks);
   }

   protected abstract void render(TextureLoader textureLoader, float partialTicks);

   /**
    * A textured sphere of radius r around (dx, dy, dz), in 32 bands of 32 quads, with normals
    * pointing out. The texture spans the sphere texScale times in each direction.
    */
   protected void drawSphere(Tessellator t, double r, double dx, double dy, double dz, float texScale) {
      int bands = 32;
      int segments = 32;
      for (int a = 0; a < bands; ++a) {
         double lat0 = Math.PI * (-0.5D + (double) a / bands);
         double lat1 = Math.PI * (-0.5D + (double) (a + 1) / bands);
         t.begin(8);
         for (int h = 0; h <= segments; ++h) {
            double lon = 2.0D * Math.PI * h / segments;
            float u = (float) h / segments * texScale;
            double x0 = Math.cos(lon) * Math.cos(lat0);
            double z0 = Math.sin(lon) * Math.cos(lat0);
            double y0 = Math.sin(lat0);
            double x1 = Math.cos(lon) * Math.cos(lat1);
            double z1 = Math.sin(lon) * Math.cos(lat1);
            double y1 = Math.sin(lat1);
            t.setNormal((float) x0, (float) y0, (float) z0);
            t.addVertexUV(dx + x0 * r, dy + y0 * r, dz + z0 * r, u, (float) a / bands * texScale);
            t.setNormal((float) x1, (float) y1, (float) z1);
            t.addVertexUV(dx + x1 * r, dy + y1 * r, dz + z1 * r, u, (float) (a + 1) / bands * texScale);
         }
         t.draw();
      }
   }
}
