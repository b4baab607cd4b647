/*
 * Animates a translucent tile with twinkles. Every second tick one random pixel's alpha jumps to
 * brightness + 50. Each tick every alpha then drops by 2 until it reaches a floor that pulses up
 * and down.
 */
package net.gallaren.animation;

import java.util.Random;

import net.zaldetec.Tile;
import net.minecraft.B.xab;

public class SparkleTexture extends DynamicTexture {
	private int ticks2;
	private Random random;
	private int direction;
	private int brightness;

	public SparkleTexture() {
		super(Tile.sparkle.textureIndex);
		ticks2 = 0;
		random = new Random();
		direction = 0;
		brightness = 30;
		for (int y = 0; y < xab.ÓÒ0000; y++) {
			for (int x = 0; x < xab.ÓÒ0000; x++) {
				int index = (y * xab.ÓÒ0000 + x) ;
				// The parent allocated a zeroed buffer, so every pixel gets this colour at alpha
				// 30; -106 and -1 are the byte forms of 150 and 255.
				if (pixels[index * 4] == 0) {
					pixels[index * 4 + 0] = 100;
					pixels[index * 4 + 1] = -106;
					pixels[index * 4 + 2] = -1;
					pixels[index * 4 + 3] = 30;
				}
			}

		}

	}

	@Override
	public void tick() {
		ticks2++;
		if (ticks2 >= 2) {
			ticks2 = 0;
			int index = (random.nextInt(xab.ÓÒ0000) * xab.ÓÒ0000 + random
					.nextInt(xab.ÓÒ0000));
			pixels[index * 4 + 3] = (byte) (brightness + 50);
		}
		// brightness swings between 30 and 64
		if (direction == 0) {
			brightness++;
			if (brightness >= 64) {
				direction = 1;
			}
		} else {
			brightness--;
			if (brightness <= 30) {
				direction = 0;
			}
		}
		for (int y = 0; y < xab.ÓÒ0000; y++) {
			for (int x = 0; x < xab.ÓÒ0000; x++) {
				int index = (y * xab.ÓÒ0000 + x);
				// Bytes are signed, so alpha above 127 reads negative and is shifted back into
				// 0..255.
				int alpha = pixels[index * 4 + 3];
				if (alpha < 0) {
					alpha += 256;
				}
				// With brightness held at 40, an alpha of 90 reaches 42 after 24 ticks and then
				// snaps to 40.
				if (alpha > brightness + 1) {
					alpha -= 2;
				} else {
					alpha = brightness;
				}
				pixels[index * 4 + 3] = (byte) alpha;
			}

		}

	}

}
