/*
 * Animates a 32×32 dial. The constructor reads a base tile from an image file and a dial image
 * from the classpath. Each tick then eases a rotation toward the negated celestial angle and
 * writes the base, with its magenta pixels replaced by the rotated dial. The angle and velocity
 * fields carry this spring-like motion from one tick to the next, so the dial reaches its target
 * only over repeated ticks.
 */
package net.gallaren.animation;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.brironor.item.Items;
import net.minecraft.client.Minecraft;

public class CompassDialTexture extends DynamicTexture {
	private Minecraft minecraft;
	private int pixels3[];
	private int pixels4[];
	private double angle;
	private double velocity;
	private static String[] texturePaths;

	public CompassDialTexture(Minecraft minecraft) {
		super(Items.clock.getTextureIndex(0));
		// Replaces the buffer the parent sized from xab.ÓÒ0000, because this texture is always 32
		// pixels square, as getSize reports.
		pixels = new byte[32 * 32 * 4];
		pixels3 = new int[1024];
		pixels4 = new int[1024];
		this.minecraft = minecraft;
		// sourceMode 1 makes bind take the second texture lookup.
		sourceMode = 1;
		try {
        	// Reads the 32×32 cell at column textureId % 16 and row textureId / 16; for index 35
        	// that is x 96, y 64. On an IOException the trace is printed, and any array not yet
        	// filled stays zero.
        	ImageIO.read(
					new File(texturePaths[0] +
					this.minecraft.privateObject.o00000().substring(1)))
					.getRGB((textureId % 16) * 32, (textureId / 16) * 32, 32, 32,
							pixels3, 0, 32);
			BufferedImage bufferedimage = ImageIO.read(Minecraft.class
					.getResource(texturePaths[1]));
			bufferedimage.getRGB(0, 0, 32, 32, pixels4, 0, 32);
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
	}

	@Override
	public int getSize() {
		return 32;
	}

	@Override
	public void tick() {
		double rotation = 0.0D;
		if (minecraft.oo0000 != null && minecraft.ôÔ0000 != null) {
			rotation = -minecraft.oo0000.getCelestialAngle(1.0F) * 3.141593F * 2.0F;
			if (minecraft.oo0000.provider.isNether) {
				// With the nether flag set, the target is random each tick, so the dial never
				// settles.
				rotation = Math.random() * 3.1415927410125732D * 2D;
			}
		}
		// wrap the difference into [-PI, PI) and limit it to one radian
		for (rotation -= angle; rotation < -3.1415926535897931D; rotation += 6.2831853071795862D) {
		}
		for (; rotation >= 3.1415926535897931D; rotation -= 6.2831853071795862D) {
		}
		if (rotation < -1D) {
			rotation = -1D;
		}
		if (rotation > 1.0D) {
			rotation = 1.0D;
		}
		// A full one-radian error adds 0.1 to velocity, and velocity then keeps 80% each tick, so
		// the angle closes in on the target gradually.
		velocity += rotation * 0.10000000000000001D;
		velocity *= 0.80000000000000004D;
		angle += velocity;
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		for (int i = 0; i < 1024; i++) {
			int alpha = (pixels3[i] >> 24) & 0xff;
			int red = (pixels3[i] >> 16) & 0xff;
			int green = (pixels3[i] >> 8) & 0xff;
			int blue = (pixels3[i] >> 0) & 0xff;
			// magenta pixels are replaced by the rotated dial, shaded by their red value
			if (red == blue && green == 0 && blue > 0) {
				// u and v place the pixel in -0.5..0.5, with u mirrored. Rotating them by angle
				// and masking with & 31 wraps the lookup into the 32×32 dial.
				double u = -((i % 32) / 31D - 0.5D);
				double v = (i / 32) / 31D - 0.5D;
				// The dial colour is scaled by the magenta red level; a dial channel of 200 with
				// red 128 becomes 200 * 128 / 255 = 100.
				int shade = red;
				int dialIndex = ((int) ((u * cos + v * sin + 0.5D) * 32D) & 31)
						+ ((int) ((v * cos - u * sin + 0.5D) * 32D) & 31) * 32;
				alpha = (pixels4[dialIndex] >> 24) & 0xff;
				red = (((pixels4[dialIndex] >> 16) & 0xff) * shade) / 255;
				green = (((pixels4[dialIndex] >> 8) & 0xff) * shade) / 255;
				blue = (((pixels4[dialIndex] >> 0) & 0xff) * shade) / 255;
			}
			if (grayscale) {
				// Remixes the colour with fixed weights, so pure red 255, 0, 0 becomes 76, 76, 76.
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
	
	

	private static void initPaths() {
		// Index 0 is a directory prefix joined with a name whose first character is dropped; index
		// 1 is a classpath resource.
		CompassDialTexture.texturePaths = (new String[] {
				"bin/media/graph", "/misc/dial.png"
			});
	}

	static {
		CompassDialTexture.initPaths();
	}
}
