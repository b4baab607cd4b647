/*
 * Draws a fixed 20 by 20 button from a shared GUI texture and paints a ClickListener icon centred
 * on it, passing the icon a hover or normal state depending on the mouse.
 */
package net.brarezo.widget;

import net.brarezo.render.Object.ClickListener;
import net.brarezo.render.Object.ElementState;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class IconButton extends Button {

	private ClickListener icon;

	public IconButton(int localID, int x, int y, ClickListener icon) {
		super(localID, x, y, 20, 20, strings9[0]);
		this.icon = icon;
	}

	@Override
	public void render(Minecraft mc, int mouseX, int mouseY) {
		if (!this.visible) {
			return;
		}

		GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.øÕ0000.Ô00000(strings9[1]));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		boolean mouseover =  this.contains(mouseX, mouseY);
		int u = 0;
		// The texture row starts at 66 and moves down by 20 while the mouse is over the button.
		int v = 66;

		if (mouseover) {
			v += 20;
		}

		this.drawTexturedRect(this.posX, this.posY, u, v, this.width, this.height);

		// The icon is centred by halving the leftover space, so a 12 pixel wide icon lands 4
		// pixels in from the left edge.
		this.icon.draw(this, this.posX + (this.width - this.icon.getWidth()) / 2, this.posY + (this.height - this.icon.getHeight()) / 2, mouseover ? ElementState.HOVER : ElementState.NORMAL);
	}

	private static String[] strings9;

	private static void initStrings9() {
		strings9 = new String[] { "", "/gui/gui.png" };
	}

	static {
		initStrings9();
	}

}
