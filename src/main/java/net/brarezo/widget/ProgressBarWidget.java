/*
 * Draws a progress bar at half GL scale with a label of the form current / percent, where current
 * is the inherited scale times percent, rounded. setProgress updates the scale and rebuilds the
 * text, so a new value from setPercent appears in the label only after the next setProgress call.
 */
package net.brarezo.widget;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class ProgressBarWidget extends PaintedWidget {
	private int percent;
	private int barColor;
	private String percentText;

	public ProgressBarWidget(int id, int x, int y, int width, int height) {
		super(id, x, y, width, height);
		percent = 0;
		barColor = 0;
		percentText = ProgressBarWidget.strings[0];
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public void setBarColor(int color) {
		barColor = color;
	}

	// The bar is drawn at half scale with doubled coordinates.
	@Override
	protected void drawContent(Minecraft minecraft, int cx, int cy) {
		GL11.glScalef(0.5f, 0.5f, 0.5f);
		drawBar(minecraft, posX * 2, posY * 2, scale, percentText, barColor);
		// Scaling by 2 undoes the 0.5 above, so the matrix returns to its previous scale without a
		// push and pop.
		GL11.glScalef(2.0f, 2.0f, 2.0f);
	}

	@Override
	public void setProgress(float scale) {
		super.setProgress(scale);
		// Example: scale 0.4 with percent 250 gives the label 100 / 250.
		percentText = Math.round(scale * percent) + ProgressBarWidget.strings[1] + percent;
	}

	private void drawBar(Minecraft minecraft, int x, int y, float scale, String label, int color) {
		drawRect(x, y, x + width * 2, y + height * 2, -1155390942);
		int r = color & 0xFF;
		int g = color >> 8 & 0xFF;
		int b = color >> 16 & 0xFF;
		// Darker shade of the bar color for the gradient's lower end
		int shadeR = Math.max(0, r - 85);
		int shadeG = Math.max(0, g - 85);
		int shadeB = Math.max(0, b - 85);
		// The fill width is scale times the doubled width, inset by one pixel on each side. Both
		// gradient ends use the same high-bit constant added to the packed colour.
		drawGradientRect(x+1, y+1, x + (int) (scale * width * 2.0f) - 1, (y + height * 2) - 1, -2013265920 + (r | g << 8 | b << 16), -2013265920 + (shadeR | shadeG << 8 | shadeB << 16));
		// The label is centred horizontally and placed vertically using the font height.
		drawCenteredString(minecraft.fontRenderer, label, x+1 + width * 2 / 2, y + (height * 2 - minecraft.fontRenderer.getFontHeight()) / 2, 16777215);
	}

	@Override
	protected Button createCopy() {
		return new ProgressBarWidget(id, posX, posY, width, height);
	}

	@Override
	public Button copy() {
		ProgressBarWidget w = (ProgressBarWidget) super.copy();
		w.percent = percent;
		w.barColor = barColor;
		return w;
	}

	private static void initStrings() {
		ProgressBarWidget.strings = new String[] { "", " / " };
	}

	private static String[] strings;

	static {
		initStrings();
	}
}
