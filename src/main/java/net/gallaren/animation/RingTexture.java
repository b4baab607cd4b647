/*
 * Takes one tile from an image opened through a ResourceProvider and redraws it each tick with
 * diagonal stripes that move one step per tick. Pixels off the stripes are brightened by 25 per
 * channel, capped at 255, and the border is always brightened.
 */
package net.gallaren.animation;

import net.A.io.XorStrings;
import net.lannonia.TileRenderer;
import net.minecraft.B.xab;

public class RingTexture extends DynamicTexture {
	private int[] ringPixels;
	private int frame;
	
	public RingTexture(ResourceProvider mod) {
		super(838);
		frame = 0;
		// Reads a size×size region at the tile's column and row; ringPixels is null if reading
		// fails.
		ringPixels = readRegion(
				mod.openResource(XorStrings.decodeFirst()),
				TileRenderer.getColumn(textureId) * xab.ÓÒ0000,
				TileRenderer.getRow(textureId) * xab.ÓÒ0000,
				xab.ÓÒ0000, xab.ÓÒ0000);
	}
	
	private byte addClamped(int a, int b) {
		return (byte) Math.min(255, a + b);
	}

	@Override
	public void tick() {
		frame++;
		int half = xab.ÓÒ0000 / 2;
		int border = xab.ÓÒ0000 / 16;
		for (int x = 0; x < xab.ÓÒ0000; x++) {
			for (int y = 0; y < xab.ÓÒ0000; y++) {
				// diagonal stripes that move with the frame counter, none on the border
				boolean stripe = (xab.ÓÒ0000 - x + xab.ÓÒ0000 - y + frame) % half <= half / 2;
				int index = (y * xab.ÓÒ0000 + x);
				boolean inside = x >= border && x < xab.ÓÒ0000 - border && y >= border
						&& y < xab.ÓÒ0000 - border;
				if (!inside)
					stripe = false;
				pixels[index * 4 + 0] = addClamped(ringPixels[index] & 0xff,
						stripe ? 0 : 25);
				pixels[index * 4 + 1] = addClamped(ringPixels[index] >> 8 & 0xff,
						stripe ? 0 : 25);
				pixels[index * 4 + 2] = addClamped(ringPixels[index] >> 16 & 0xff,
						stripe ? 0 : 25);
				// -1 as a byte is 255, so every pixel is fully opaque.
				pixels[index * 4 + 3] = -1;
			}

		}

	}
}
