/*
 * A button with local id -1 and no caption whose render draws only the state renderer for the
 * current mouse position.
 */
package net.brarezo.widget;

import net.minecraft.client.Minecraft;

public class TextButton extends Button {

	public TextButton(int x, int y, int width, int height) {
		super(-1, x, y, width, height, strings8[0]);
	}

	@Override
	public void render(Minecraft mc, int mouseX, int mouseY) {
		this.drawStateRenderer(this.getState(mouseX, mouseY));
	}

	private static String[] strings8;

	private static void initStrings10() {
		strings8 = new String[] { "" };
	}

	static {
		initStrings10();
	}

}
