/*
 * Builds fractal noise by summing a fixed number of PerlinNoise octaves, each created in turn from
 * one Random, either at a single 2D point or added into a reusable 3D or 2D grid buffer.
 */
package net.lannonia.for_;

import java.util.Random;

/**
 * Sums several octaves of PerlinNoise; each further octave halves the coordinate scale
 * and doubles the amplitude.
 */
public class OctaveNoise2 extends NoiseGenerator {
    /** One noise generator per octave */
    private PerlinNoise[] octaves;

    /** Number of octaves */
    private int octaveCount;

    public OctaveNoise2(Random random, int count) {
        this.octaveCount = count;
        this.octaves = new PerlinNoise[count];

        for (int i = 0; i < count; ++i) {
            this.octaves[i] = new PerlinNoise(random);
        }
    }

    public double noise2D(double x, double z) {
        double total = 0.0D;
        double scale = 1.0D;

        for (int i = 0; i < this.octaveCount; ++i) {
            // With three octaves the samples are taken at coordinate scales 1, 0.5 and 0.25 and
            // weighted by 1, 2 and 4, so later octaves add broader, stronger features.
            total += this.octaves[i].noise2(x * scale, z * scale) / scale;
            scale /= 2.0D;
        }

        return total;
    }

    public double[] fillNoise3D(double[] noise, double x, double y, double z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
        if (noise == null) {
            // A null buffer is allocated at sizeX*sizeY*sizeZ; a reused one is zeroed first
            // because every octave adds into it.
            noise = new double[sizeX * sizeY * sizeZ];
        } else {
            for (int i = 0; i < noise.length; ++i) {
                noise[i] = 0.0D;
            }
        }

        double scale = 1.0D;

        for (int i = 0; i < this.octaveCount; ++i) {
            // All octaves write into the same buffer, each with its step sizes multiplied by the
            // current scale and that scale passed as the last argument.
            this.octaves[i].fillNoise(
                noise, x, y, z, sizeX, sizeY, sizeZ, scaleX * scale, scaleY * scale, scaleZ * scale,
                scale
            );
            scale /= 2.0D;
        }

        return noise;
    }

    public double[] fillNoise2D(double[] noise, int x, int z, int sizeX, int sizeZ, double scaleX, double scaleZ, double ignored) {
        // A 2D fill is a 3D fill one sample tall at fixed y 10.0 with a y scale of 1; the last
        // parameter is never read.
        return this.fillNoise3D(noise, x, 10.0D, z, sizeX, 1, sizeZ, scaleX, 1.0D, scaleZ);
    }
}
