package net.sytenia.render.new_;

import net.lannolor.feature.World;
import net.lannonia.TextureLoader;
import net.lannonia.for_.Tessellator;
import net.minecraft.client.Minecraft;

/**
 * Draws the sky over a world: the sky itself and the clouds. Before drawing, the caller hands
 * over the running game and the world drawn (setWorld), which the sky kinds read as mc and world.
 */
public abstract class WorldRenderer {
    /** The running game; null before the first setWorld. */
    protected Minecraft mc;
    /** The world whose sky is drawn; null before the first setWorld. */
    protected World world;

    public void setWorld(Minecraft mc, World world) {
        this.mc = mc;
        this.world = world;
    }

    public abstract void renderSky(TextureLoader textures, float ticks);

    public abstract void renderClouds(Minecraft mc, World world, TextureLoader textures, float ticks);

    /**
     * Draws a sphere of the given radius around x, y, z, seen from inside as well as outside, from
     * 32 bands of 32 steps each; the bound texture repeats repeat times in both directions.
     */
    protected void renderDisc(Tessellator t, float radius, double x, double y, double z, float repeat) {
        int bands = 32;
        int steps = 32;
        for (int a = 0; a < bands; ++a) {
            double lat0 = Math.PI * (-0.5D + (double) a / bands);
            double lat1 = Math.PI * (-0.5D + (double) (a + 1) / bands);
            double y0 = Math.sin(lat0) * radius;
            double y1 = Math.sin(lat1) * radius;
            double r0 = Math.cos(lat0);
            double r1 = Math.cos(lat1);
            float v0 = (float) a / bands * repeat;
            float v1 = (float) (a + 1) / bands * repeat;
            t.begin(8);
            for (int h = 0; h <= steps; ++h) {
                double lon = 2.0D * Math.PI * h / steps;
                double cx = Math.cos(lon) * radius;
                double cz = Math.sin(lon) * radius;
                float u = (float) h / steps * repeat;
                t.addVertexUV(x + cx * r0, y + y0, z + cz * r0, u, v0);
                t.addVertexUV(x + cx * r1, y + y1, z + cz * r1, u, v1);
            }
            t.draw();
        }
    }
}
