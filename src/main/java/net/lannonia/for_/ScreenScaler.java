/*
 * Picks the largest integer GUI scale, up to the options' guiScale, that keeps the display at
 * least 320 by 240 scaled units, and keeps the scaled size both as exact doubles and as rounded-up
 * ints.
 */
package net.lannonia.for_;

import net.minecraft.client.Minecraft;
import net.minecraft.client.GameSettings;

public class ScreenScaler {
	
	private int width;
	private int height;

	public double scaledWidth;
	public double scaledHeight;
	public int scale;


	public ScreenScaler(GameSettings options, int displayWidth, int displayHeight) {
		this.recalculate(options,  displayWidth,  displayHeight);
	}

	public ScreenScaler(Minecraft minecraft) {
		this.recalculate(minecraft.privateObject, minecraft.ôÒ0000, minecraft.oÓ0000);
	}

	public void updateFromGame(Minecraft minecraft) {
		this.recalculate(minecraft.privateObject, minecraft.ôÒ0000, minecraft.oÓ0000);
	}

	public void recalculate(GameSettings options, int displayWidth, int displayHeight) {
		this.width = displayWidth;
		this.height = displayHeight;
		this.scale = 1;
		int j = options.guiScale;

		// 0 means no limit on the scale
		if (j == 0) {
			j = 1000;
		}

		// For 1920x1080 with no limit: scale 2 gives 960x540, 3 gives 640x360, 4 gives 480x270,
		// and 5 would give 216 rows, below 240, so the scale stays 4.
		while (this.scale < j && this.width / (this.scale + 1) >= 320 && this.height / (this.scale + 1) >= 240) {
			++this.scale;
		}

		this.scaledWidth = (double)this.width /  this.scale;
		this.scaledHeight = (double)this.height /  this.scale;
		// width and height now hold the scaled size rounded up; for 1366x768 the scale is 3,
		// scaledWidth is 455.33 and width becomes 456.
		this.width = (int) Math.ceil(this.scaledWidth);
		this.height = (int)Math.ceil(this.scaledHeight);
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}
	
	
	
}
