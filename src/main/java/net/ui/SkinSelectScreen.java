/*
 * Shows a chooser over its parent screen with three buttons, each of which asks the server to open
 * a skins, cosmetics or preview list. The reply arrives as packet id 23, and its type picks which
 * screen to display, passing it the same parent and the packet's data. Escape, the inventory key
 * when no widget has focus, or a click outside the body widget each assign the parent to
 * minecraft.forsuper.
 */
package net.ui;

import net.lorvalor.ListControl;
import net.ixtero.packet.Packet;
import net.ixtero.packet.OpenScreenPacket;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;
import net.raltenex.AbstractPlayer;
import net.brarezo.widget.Button;

import org.lwjgl.opengl.GL11;

public class SkinSelectScreen extends Screen {

	private final Screen parent;

	private static String[] textures;

	public SkinSelectScreen(AbstractPlayer player, Screen parent) {
		super(player.inventory, textures[0]);
		container = new ListControl(player, this);
		this.parent = parent;
	}

	@Override
	public void resetSelection() {
		super.resetSelection();
		// The preview button, id 302, is enabled only for protocol version 34 or higher; 33, for
		// example, leaves it disabled.
		getRoot().findWidgetById(302).setEnabled(Packet.protocolVersion >= 34);
	}

	@Override
	protected void onSelectionChanged(Button button) {
		super.onSelectionChanged(button);
		if (button.id == 300) {
			sendPacket(new OpenScreenPacket(PacketType.SKINS));
		} else if (button.id == 301) {
			sendPacket(new OpenScreenPacket(PacketType.COSMETICS));
		} else if (button.id == 302) {
			sendPacket(new OpenScreenPacket(PacketType.PREVIEW));
		}
	}

	@Override
	public void onPacket(Packet packet) {
		if (packet.getId() == 23) {
			// Packets with any other id are ignored. A window-items packet whose type matches none
			// of the three branches leaves this screen as it is.
			PacketWindowItems windowItems = (PacketWindowItems) packet;
			if (windowItems.type == PacketType.SKINS) {
				minecraft.displayGuiScreen(new SkinListScreen(minecraft.ôÔ0000, parent, windowItems.data));
			} else if (windowItems.type == PacketType.COSMETICS) {
				minecraft.displayGuiScreen(new CosmeticsShopScreen(minecraft.ôÔ0000, parent, windowItems.data));
			} else if (windowItems.type == PacketType.PREVIEW) {
				minecraft.displayGuiScreen(new SkinPreviewScreen(minecraft.ôÔ0000, parent, windowItems.data));
			}
		}
	}

	@Override
	public void drawScreen(int x, int y, float partialTicks) {
		// the parent screen stays visible underneath
		parent.drawScreen(0, 0, partialTicks);
		// Moving z forward by 100 draws this screen in front of the parent. The matching -100
		// afterwards restores the transform.
		GL11.glTranslatef(0.0f, 0.0f, 100.0f);
		super.drawScreen(x, y, partialTicks);
		GL11.glTranslatef(0.0f, 0.0f, -100.0f);
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		// Because && binds tighter than ||, key code 1 (Escape in LWJGL) always closes, while the
		// inventory key closes only when nothing has focus.
		if (keyCode == 1 || keyCode == minecraft.privateObject.inventoryKey.keyCode && !hasSelectedFocus()) {
			minecraft.forsuper = parent;
		} else {
			super.keyTyped(typedChar, keyCode);
		}
	}

	@Override
	protected void mouseClicked(int x, int y, int button) {
		// The click reaches the widgets first, and only then does the outside-the-body check run.
		super.mouseClicked(x, y, button);
		// a click outside the body closes this screen
		if (!getRoot().findWidgetByName(textures[1]).contains(x, y)) {
			minecraft.forsuper = parent;
		}
	}

	private static void initTextures() {
		textures = new String[] { "skins/select", "body" };
	}

	static {
		initTextures();
	}

}
