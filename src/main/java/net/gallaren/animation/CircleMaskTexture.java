/*
 * Each tick copies the source texture's pixels inside a centred circle into this buffer and makes
 * the rest transparent. The result is a round cutout of the source, stored in the slot after the
 * sparkle tile.
 */
package net.gallaren.animation;

import net.zaldetec.Tile;
import net.minecraft.B.xab;

public class CircleMaskTexture extends DynamicTexture {
	private DynamicTexture source;
	
	public CircleMaskTexture(DynamicTexture texture) {
		super(Tile.sparkle.textureIndex + 1);
		source = texture;
	}
	
	@Override
	public void tick() {
		int radius = xab.ÓÒ0000 / 2;
		radius -= xab.return__2 ? 4 : 1;
		int radiusSquared = radius * radius;
		for (int x = 0; x < xab.ÓÒ0000; x++) {
			for (int y = 0; y < xab.ÓÒ0000; y++) {
				// The +1 moves the centre by one pixel. For a size of 16, dx runs from -7 at x = 0
				// to 8 at x = 15.
				int dx = x - xab.ÓÒ0000 / 2 + 1;
				int dy = y - xab.ÓÒ0000 / 2 + 1;
				int offset = ((y * xab.ÓÒ0000 + x) * 4);
				// copy the source inside the circle, make the rest transparent
				if (dx * dx + dy * dy < radiusSquared) {
					pixels[offset + 0] = source.pixels[offset + 0];
					pixels[offset + 1] = source.pixels[offset + 1];
					pixels[offset + 2] = source.pixels[offset + 2];
					pixels[offset + 3] = source.pixels[offset + 3];
				} else {
					// Only alpha is cleared here, so the RGB bytes outside the circle keep
					// whatever they held before.
					pixels[offset + 3] = 0;
				}
			}
		}
	}

	
}
