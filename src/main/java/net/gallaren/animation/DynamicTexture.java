/*
 * Base for textures regenerated in software. Subclasses fill the RGBA byte buffer pixels in tick,
 * and bind makes a GL texture current according to sourceMode. The buffer covers a square of side
 * xab.ÓÒ0000, which getSize reports unless a subclass overrides it.
 */
package net.gallaren.animation;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.A.io.XorStrings;
import net.lannonia.TextureLoader;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class DynamicTexture {
	public boolean grayscale;
	public int sourceMode;
	public int blendMode;
	public int ticks;
	/**
	 * Four bytes per pixel (red, green, blue, alpha), row by row; subclasses index it as (y * size
	 * + x) * 4.
	 */
	public byte[] pixels;
	/**
	 * Tile slot in a sheet 16 tiles wide, which is why subclasses take the column as textureId %
	 * 16.
	 */
	public int textureId;

	public DynamicTexture(int i) {
		grayscale = false;
		ticks = 0;
		blendMode = 1;
		sourceMode = 0;
		pixels = new byte[xab.ÓÒ0000 * xab.ÓÒ0000 * 4];
		textureId = i;
	}

	public void tick() {
	}

	public void bind(TextureLoader loader) {
		// Any sourceMode other than 0 or 1 binds nothing.
		if (sourceMode == 0) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D,
					loader.getTexture(XorStrings.decodeFirst()));
		} else if (sourceMode == 1) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D,
					loader.getTexture((xab.StringObject.privateObject.o00000())));
		}
	}

	/**
	 * Returns the ARGB ints of the region, or null if reading fails. A non-null stream is closed
	 * in either case.
	 */
	protected int[] readRegion(InputStream stream, int x, int y, int width, int height) {
		try {
			BufferedImage bufferedimage = ImageIO.read(stream);
			int rgb[] = new int[width * height];
			bufferedimage.getRGB(x, y, width, height, rgb, 0, width);
			return rgb;
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}

	public int getSize() {
		return xab.ÓÒ0000;
	}
}
