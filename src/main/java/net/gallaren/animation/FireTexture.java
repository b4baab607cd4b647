/*
 * Simulates fire as a heat grid that shifts up one row each tick and fades, with random heat
 * seeded into the last row, then maps the heat to colour. heat and nextHeat are double buffers
 * swapped after each pass. The grid is xab.ÓÒ0000 wide, with 68 rows when xab.return__2 is set and
 * 20 otherwise.
 */
package net.gallaren.animation;

import net.zaldetec.Tile;
import net.minecraft.B.xab;

public class FireTexture extends DynamicTexture {

	public FireTexture(int index) {
		// Each step of index moves down one sheet row, since the sheet is 16 tiles wide.
		super(Tile.fire.textureIndex + index * 16);
		heat = new float[xab.return__2 ? 0x1100 : xab.ÓÒ0000 * 20];
		nextHeat = new float[xab.return__2 ? 0x1100
				: xab.ÓÒ0000 * 20];
	}

	protected float heat[];
	protected float nextHeat[];

	@Override
	public void tick() {
		int rows = xab.return__2 ? 68 : 20;

		float falloff = xab.return__2 ? 1.02F : 1.06F;
		for (int x = 0; x < xab.ÓÒ0000; x++) {
			for (int y = 0; y < rows; y++) {
				// weighted average of the cell below and its neighbours
				int count = 18;
				// The cell below gets weight 18, wrapping from the last row back to row 0. The six
				// cells in this row and the next add weight 1 each; out-of-range cells add nothing
				// but still raise count, so the divisor is always 24 times falloff.
				float sum = heat[x
						+ (y + 1) % rows
						* xab.ÓÒ0000] * count;
				for (int nx = x - 1; nx <= x + 1; nx++) {
					for (int ny = y; ny <= y + 1; ny++) {
						int sx = nx;
						int sy = ny;
						if (sx >= 0 && sy >= 0 && sx < xab.ÓÒ0000 && sy < rows) {
							sum += heat[sx + sy * xab.ÓÒ0000];
						}
						count++;
					}

				}

				nextHeat[x + y * xab.ÓÒ0000] = sum / (float) (count * falloff);
				// Fresh random heat of about 0.2 to 4.3 is seeded here, and the averaging carries
				// it upward.
				if (y >= rows - 1) {
					nextHeat[x + y * xab.ÓÒ0000] = (float) (Math.random()
							* Math.random() * Math.random() * 4D
							+ Math.random() * 0.10000000149011612F + 0.20000000298023224F);
				}
			}

		}

		float swap[] = nextHeat;
		nextHeat = heat;
		heat = swap;
		int pixelCount = xab.return__2 ? 0x1000 : 256;
		for (int k = 0; k < pixelCount; k++) {
			// Heat is scaled by 1.8 and clamped to 0..1. Heat 0.4 gives 0.72, which maps to red
			// 211, green 132 and blue 9.
			float level = heat[k] * 1.8F;
			if (level > 1.0F) {
				level = 1.0F;
			}
			if (level < 0.0F) {
				level = 0.0F;
			}
			float value = level;
			int red = (int) (value * 155F + 100F);
			int green = (int) (value * value * 255F);
			int blue = (int) (value * value * value * value * value * value * value * value * value * value * 255F);
			int alpha = 255;
			// Pixels below half intensity become fully transparent.
			if (value < 0.5F) {
				alpha = 0;
			}
			value = (value - 0.5F) * 2.0F;
			if (grayscale) {
				int mixedRed = (red * 30 + green * 59 + blue * 11) / 100;
				int mixedGreen = (red * 30 + green * 70) / 100;
				int mixedBlue = (red * 30 + blue * 70) / 100;
				red = mixedRed;
				green = mixedGreen;
				blue = mixedBlue;
			}
			pixels[k * 4 + 0] = (byte) red;
			pixels[k * 4 + 1] = (byte) green;
			pixels[k * 4 + 2] = (byte) blue;
			pixels[k * 4 + 3] = (byte) alpha;
		}

	}
}
