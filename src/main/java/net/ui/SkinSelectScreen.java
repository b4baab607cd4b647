package net.ui;

import net.lorvalor.ListControl;
import net.brironor.network.Protocol;
import net.ixtero.packet.Packet;
import net.ixtero.packet.OpenScreenPacket;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;
import net.raltenex.AbstractPlayer;
import net.brarezo.widget.Button;

import org.lwjgl.opengl.GL11;

public class SkinSelectScreen extends LayoutScreen {

	private final LayoutScreen parent;

	/**
	 * 0 is the layout name, 1 the element whose bounds count as inside.
	 */
	private static String[] textures;

	public SkinSelectScreen(AbstractPlayer player, LayoutScreen parent) {
		super(player.game, textures[0]);
		container = new ListControl(player, this);
		this.parent = parent;
	}

	@Override
	public void initGui() {
		super.initGui();
		// The preview button is enabled only on servers reporting protocol version 34 or later.
		getLayout().getButton(302).setEnabled(Protocol.serverVersion >= 34);
	}

	@Override
	protected void actionPerformed(Button button) {
		super.actionPerformed(button);
		// Each button asks the server for a screen; the reply arrives as packet 23 in
		// handlePacket.
		if (button.id == 300) {
			sendPacket(new OpenScreenPacket(PacketType.SKINS));
		} else if (button.id == 301) {
			sendPacket(new OpenScreenPacket(PacketType.COSMETICS));
		} else if (button.id == 302) {
			sendPacket(new OpenScreenPacket(PacketType.PREVIEW));
		}
	}

	@Override
	public void handlePacket(Packet packet) {
		if (packet.getId() == 23) {
			PacketWindowItems windowItems = (PacketWindowItems) packet;
			if (windowItems.screenType == PacketType.SKINS) {
				// The new screen gets parent, not this selector; other screen types are ignored.
				game.displayScreen(new SkinListScreen(game.player, parent, windowItems.items));
			} else if (windowItems.screenType == PacketType.COSMETICS) {
				game.displayScreen(new CosmeticsShopScreen(game.player, parent, windowItems.items));
			} else if (windowItems.screenType == PacketType.PREVIEW) {
				game.displayScreen(new SkinPreviewScreen(game.player, parent, windowItems.items));
			}
		}
	}

	@Override
	public void drawScreen(int x, int y, float partialTicks) {
		// the parent screen stays visible underneath
		parent.drawScreen(0, 0, partialTicks);
		// Lifts this screen 100 units in z above the parent; the reverse translate restores the
		// matrix.
		GL11.glTranslatef(0.0f, 0.0f, 100.0f);
		super.drawScreen(x, y, partialTicks);
		GL11.glTranslatef(0.0f, 0.0f, -100.0f);
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		// && binds tighter than ||: Escape (key code 1) always closes, the inventory key only
		// while no text field has focus.
		if (keyCode == 1 || keyCode == game.settings.inventoryKey.keyCode && !isTextFieldFocused()) {
			game.currentScreen = parent;
		} else {
			super.keyTyped(typedChar, keyCode);
		}
	}

	@Override
	protected void mouseClicked(int x, int y, int button) {
		super.mouseClicked(x, y, button);
		// a click outside the body closes this screen
		if (!getLayout().getElement(textures[1]).getBounds().contains(x, y)) {
			game.currentScreen = parent;
		}
	}

	private static void initTextures() {
		textures = new String[] { "skins/select", "body" };
	}

	static {
		initTextures();
	}

}
