/*
 * Produces the water tile in one of two ways, chosen by xab.return__2. When it is set, tick
 * advances an AnimatedTexture built with this texture's buffer. Otherwise tick runs a 16×16 ripple
 * simulation and writes bluish colours from it. The simulation keeps four float grids allocated by
 * the no-argument constructor and swaps current and next after each pass, while the other
 * constructor creates the sprite.
 */
package net.gallaren.animation;

import net.zaldetec.Tile;
import net.minecraft.B.xab;
import net.minecraft.client.Minecraft;

public class WaterTexture extends DynamicTexture {

	public WaterTexture(Minecraft minecraft) {
		super(205);
		sprite = new AnimatedTexture(minecraft, textureNames[0], textureId, pixels, true);
	}
	private static String textureNames[];

    AnimatedTexture sprite;


	protected float current[];
	protected float next[];
	protected float amount[];
	protected float impulse[];
	private int age;

	public WaterTexture() {
		super(Tile.water.textureIndex);
		current = new float[256];
		next = new float[256];
		amount = new float[256];
		impulse = new float[256];
		age = 0;
	}

	@Override
	public void tick() {
		if (xab.return__2 == true) {
			sprite.nextFrame();
		} else{
			age++;
			for (int x = 0; x < 16; x++) {
				for (int y = 0; y < 16; y++) {
					float sum = 0.0F;
					for (int nx = x - 1; nx <= x + 1; nx++) {
						// Sums the cell and its left and right neighbours, wrapping with & 0xf, so
						// x = 0 also reads x = 15.
						sum += current[(nx & 0xf) + (y & 0xf) * 16];
					}
					// Dividing by 3.3 rather than 3 makes ripples fade, while 80% of amount feeds
					// in as a source.
					next[x + y * 16] = sum / 3.3F + amount[x + y * 16] * 0.8F;
				}
	
			}
	
			for (int x = 0; x < 16; x++) {
				for (int y = 0; y < 16; y++) {
					// impulse falls by 0.1 per tick and resets to 0.5 with a 5% chance per cell;
					// it feeds amount, which is kept at zero or above.
					amount[x + y * 16] += impulse[x + y * 16] * 0.05F;
					if (amount[x + y * 16] < 0.0F) {
						amount[x + y * 16] = 0.0F;
					}
					impulse[x + y * 16] -= 0.1F;
					if (Math.random() < 0.050000000000000003D) {
						impulse[x + y * 16] = 0.5F;
					}
				}
	
			}
	
			float swap[] = next;
			next = current;
			current = swap;
			for (int i = 0; i < 256; i++) {
				float value = current[i];
				if (value > 1.0F) {
					value = 1.0F;
				}
				if (value < 0.0F) {
					value = 0.0F;
				}
				// Value 1 gives red 64, green 114, blue 255, alpha 196; value 0 gives 32, 50, 255,
				// 146.
				int red = (int) (32F + value * value * 32F);
				int green = (int) (50F + value * value * 64F);
				int blue = 255;
				int alpha = (int) (146F + value * value * 50F);
				if (grayscale) {
					int mixedRed = (red * 30 + green * 59 + blue * 11) / 100;
					int mixedGreen = (red * 30 + green * 70) / 100;
					int mixedBlue = (red * 30 + blue * 70) / 100;
					red = mixedRed;
					green = mixedGreen;
					blue = mixedBlue;
				}
				pixels[i * 4 + 0] = (byte) red;
				pixels[i * 4 + 1] = (byte) green;
				pixels[i * 4 + 2] = (byte) blue;
				pixels[i * 4 + 3] = (byte) alpha;
			}
		}
	}
	private static void initNames() {
		// Name handed to the sprite in the constructor that takes the client object.
		WaterTexture.textureNames = (new String[] {
			"water_still"
		});
	}

	static {
		WaterTexture.initNames();
	}
}
