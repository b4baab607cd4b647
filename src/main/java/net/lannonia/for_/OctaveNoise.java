/*
 * Builds a flat sizeX by sizeZ noise array by adding one SimplexNoise layer per octave. Each
 * octave samples at a frequency multiplied by scaleFactor and passes a factor based on the running
 * amplitude.
 */
package net.lannonia.for_;

import java.util.Random;

public class OctaveNoise extends NoiseGenerator {
	private SimplexNoise[] generators;
	private int octaveCount;

	public OctaveNoise(Random random, int octaves) {
		this.octaveCount = octaves;
		this.generators = new SimplexNoise[octaves];

		for (int i = 0; i < octaves; ++i) {
			this.generators[i] = new SimplexNoise(random);
		}

	}

	public double[] generateNoise(double[] noise, double x, double z, int sizeX, int sizeZ, double scaleX, double scaleZ, double scaleFactor) {
		// This overload uses 0.5 as the default amplitudeFactor.
		return this.generateNoise(noise, x, z, sizeX, sizeZ, scaleX, scaleZ, scaleFactor, 0.5D);
	}

	public double[] generateNoise(double[] noise, double x, double z, int sizeX, int sizeZ, double scaleX, double scaleZ, double scaleFactor, double amplitudeFactor) {
		// Both scales are divided by 1.5 before any octave is sampled.
		scaleX /= 1.5D;
		scaleZ /= 1.5D;
		// A large enough caller buffer is reused and fully zeroed, including entries beyond sizeX
		// * sizeZ.
		if (noise == null || noise.length < sizeX * sizeZ) {
			noise = new double[sizeX * sizeZ];
		} else {
			for (int i = 0; i < noise.length; ++i) {
				noise[i] = 0.0D;
			}
		}

		double amplitude = 1.0D;
		double frequency = 1.0D;

		for (int octave = 0; octave < this.octaveCount; ++octave) {
			// With amplitudeFactor 0.5, the last argument runs 0.55, 1.1, 2.2 over the first three
			// octaves.
			this.generators[octave].addNoise(noise, x, z, sizeX, sizeZ, scaleX * frequency, scaleZ * frequency, 0.55D / amplitude);
			frequency *= scaleFactor;
			amplitude *= amplitudeFactor;
		}

		return noise;
	}
}
