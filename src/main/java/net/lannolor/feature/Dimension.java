package net.lannolor.feature;

import net.A.nullcache.ChunkProvider;
import net.lannolor.core.Color;
import net.lannonia.for_.MathHelper;
import net.zaldetec.Tile;

/**
 * What sets one dimension of a world apart: its biome layer, sky, light curve, clouds and
 * weather. A world registers itself with its dimension on creation.
 */
public abstract class Dimension {
    public World world;
    public ChunkLightCache layer;
    public int dimensionId;
    public boolean isNether;
    public boolean hasNoSky;
    public boolean hasNearFog;
    public boolean hasAlternateSky;
    /**
     * Brightness of each light level 0..15, from 0.05 at level 0 to 1 at level 15.
     */
    public float[] lightBrightnessTable = new float[16];
    private float[] sunriseColors = new float[4];

    public void registerWorld(World world) {
        this.world = world;
        this.initBiome();
        this.generateLightBrightnessTable();
    }

    protected void generateLightBrightnessTable() {
        float ambient = 0.05F;
        for (int i = 0; i <= 15; ++i) {
            float f = 1.0F - (float)i / 15.0F;
            this.lightBrightnessTable[i] = (1.0F - f) / (f * 3.0F + 1.0F) * (1.0F - ambient) + ambient;
        }
    }

    public abstract void initBiome();

    public abstract ChunkProvider createChunkGenerator();

    /**
     * Fraction of the day 0..1 for a time; noon is 0, midnight 0.5. A day is 24000 ticks.
     */
    public float calculateCelestialAngle(long time, float partialTicks) {
        int dayTime = (int)(time % 24000L);
        float f = ((float)dayTime + partialTicks) / 24000.0F - 0.25F;
        if (f < 0.0F) {
            ++f;
        }
        if (f > 1.0F) {
            --f;
        }
        float eased = 1.0F - (float)((Math.cos((double)f * Math.PI) + 1.0D) / 2.0D);
        return f + (eased - f) / 3.0F;
    }

    public float getSunBrightness(long time, float partialTicks) {
        float angle = this.calculateCelestialAngle(time, partialTicks);
        float f = 1.0F - (MathHelper.cos(angle * (float)Math.PI * 2.0F) * 2.0F + 0.2F);
        f = Math.max(0.0F, Math.min(1.0F, f));
        return 1.0F - f;
    }

    /**
     * Red, green, blue and alpha of the glow near the horizon at sunrise and sunset, or null when
     * the sun is not near the horizon.
     */
    public float[] getSunriseColors(float angle, float partialTicks) {
        float range = 0.4F;
        float f = MathHelper.cos(angle * (float)Math.PI * 2.0F);
        if (f >= -range && f <= range) {
            float t = f / range * 0.5F + 0.5F;
            float alpha = 1.0F - (1.0F - MathHelper.sin(t * (float)Math.PI)) * 0.99F;
            this.sunriseColors[0] = t * 0.3F + 0.7F;
            this.sunriseColors[1] = t * t * 0.7F + 0.2F;
            this.sunriseColors[2] = 0.2F;
            this.sunriseColors[3] = alpha * alpha;
            return this.sunriseColors;
        }
        return null;
    }

    public Color getFogColor(float angle, float partialTicks) {
        float f = MathHelper.cos(angle * (float)Math.PI * 2.0F) * 2.0F + 0.5F;
        f = Math.max(0.0F, Math.min(1.0F, f));
        return Color.fromRGB(0.7529412F * (f * 0.94F + 0.06F), 0.84705883F * (f * 0.94F + 0.06F), 1.0F * (f * 0.91F + 0.09F));
    }

    public boolean canSleep() {
        return !this.isNether;
    }

    public boolean hasRain() {
        return true;
    }

    public boolean isSnowy() {
        return true;
    }

    public float getCloudHeight() {
        return 108.0F;
    }

    /**
     * A spawn column needs a grass block on top.
     */
    public boolean isSolidSurface(int x, int z) {
        return this.world.getTopBlockId(x, z) == Tile.grass.blockId;
    }
}
