/*
 * Draws a 32×32 needle over a base tile. Each tick first copies the base image into the RGBA
 * buffer, then eases an angle toward the direction from minecraft.ôÔ0000 to the world spawn point,
 * then plots two lines of pixels on top. The angle and velocity fields persist across ticks to
 * smooth the motion, and with the nether flag the target is random. Because the base is redrawn
 * first on every tick, the needle from the previous tick is always covered.
 */
package net.gallaren.animation;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.brironor.item.Items;
import net.A.nullcache.BlockPos;
import net.minecraft.client.Minecraft;

public class CompassTexture extends DynamicTexture {
	private Minecraft minecraft;
	private int pixels2[];
	private double angle;
	private double velocity;
	private static String[] paths;

	public CompassTexture(Minecraft minecraft) {
		super(Items.cobbleBlock.getTextureIndex(0));
		// Replaces the parent's buffer because this texture is fixed at 32 pixels, matching
		// getSize.
		pixels = new byte[32 * 32 * 4];
		pixels2 = new int[1024];
		this.minecraft = minecraft;
		sourceMode = 1;
		try {
        	// Takes the 32×32 cell at column textureId % 16 and row textureId / 16; if reading
        	// fails, pixels2 stays zero.
        	ImageIO.read(
				new File(paths[0] +
				this.minecraft.privateObject.o00000().substring(1)))
				.getRGB((textureId % 16) * 32, (textureId / 16) * 32, 32, 32,
						pixels2, 0, 32);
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
		// Restores the plain base so that the needle drawn last tick disappears.
		for (int i = 0; i < 1024; i++) {
			int alpha = (pixels2[i] >> 24) & 0xff;
			int red = (pixels2[i] >> 16) & 0xff;
			int green = (pixels2[i] >> 8) & 0xff;
			int blue = (pixels2[i] >> 0) & 0xff;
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

		double rotation = 0.0D;
		if (minecraft.oo0000 != null && minecraft.ôÔ0000 != null) {
			BlockPos spawnPoint = (minecraft.oo0000
					.getSpawnPoint());
			// dx and dz point toward the spawn point. Subtracting their atan2 from the yaw,
			// shifted by 90 degrees and converted to radians, gives the needle angle relative to
			// the facing direction.
			double dx = spawnPoint.x - minecraft.ôÔ0000.posX;
			double dz = spawnPoint.z - minecraft.ôÔ0000.posZ;
			rotation = (minecraft.ôÔ0000.rotationYaw - 90) * 3.1415926535897931D / 180D
					- Math.atan2(dz, dx);
			if (minecraft.oo0000.provider.isNether) {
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
		// The same spring as the dial: a one-radian error adds 0.1 to velocity, and velocity then
		// decays to 80% each tick.
		velocity += rotation * 0.10000000000000001D;
		velocity *= 0.80000000000000004D;
		angle += velocity;
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		// A 17-pixel grey bar is drawn across the needle axis, with the vertical step half the
		// horizontal one. At angle 0 it runs along row 14 from x 14 to x 18.
		for (int i = -8; i <= 8; i++) {
			int red = 100;
			int green = 100;
			int blue = 100;
			int alpha = 255;
			int index = (int) (14.5D - sin * i * 0.29999999999999999D * 0.5D) * 32
					+ (int) (16.5D + cos * i * 0.29999999999999999D);
			if (grayscale) {
				int mixedRed = (red * 30 + green * 59 + blue * 11) / 100;
				int mixedGreen = (red * 30 + green * 70) / 100;
				int mixedBlue = (red * 30 + blue * 70) / 100;
				red = mixedRed;
				green = mixedGreen;
				blue = mixedBlue;
			}
			pixels[index * 4 + 0] = (byte) red;
			pixels[index * 4 + 1] = (byte) green;
			pixels[index * 4 + 2] = (byte) blue;
			pixels[index * 4 + 3] = (byte) alpha;
		}

		// Negative i draws the grey tail, and i from 0 up draws the red tip, which is twice as
		// long. Where steps round to the same cell, later pixels overwrite earlier ones.
		for (int i = -16; i <= 32; i++) {
			int red = i >= 0 ? 255 : 100;
			int green = i >= 0 ? 20 : 100;
			int blue = i >= 0 ? 20 : 100;
			int alpha = 255;
			int index = (int) (14.5D + cos * i * 0.29999999999999999D * 0.5D) * 32
					+ (int) (16.5D + sin * i * 0.29999999999999999D);
			if (grayscale) {
				int mixedRed = (red * 30 + green * 59 + blue * 11) / 100;
				int mixedGreen = (red * 30 + green * 70) / 100;
				int mixedBlue = (red * 30 + blue * 70) / 100;
				red = mixedRed;
				green = mixedGreen;
				blue = mixedBlue;
			}
			pixels[index * 4 + 0] = (byte) red;
			pixels[index * 4 + 1] = (byte) green;
			pixels[index * 4 + 2] = (byte) blue;
			pixels[index * 4 + 3] = (byte) alpha;
		}

	}
	
	private static void initPaths() {
		// Directory prefix joined with a name whose first character is dropped.
		CompassTexture.paths = (new String[] {
				"bin/media/graph"
			});
	}

	static {
		CompassTexture.initPaths();
	}
}
