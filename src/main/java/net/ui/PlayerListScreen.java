package net.ui;

import net.A.io.ServerList;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.raltenex.AbstractPlayer;
import net.raltenex.ChatSender;
import net.garrobex.network.packet.PlayerListPacket;
import net.ixtero.packet.Packet;

public class PlayerListScreen extends TabbedScreen {
	private TabbedScreen parent;
	private Panel selector;
	private Panel playerList;
	private Callback callback;
	private String mode;

	public PlayerListScreen(TabbedScreen parent, Callback callback) {
		this.parent = parent;
		this.callback = callback;
	}

	@Override
	public void resetSelection() {
		widgets.clear();
		super.resetSelection();
		mode = strings[0];

		selector = this.createPanel(strings[1]);
		playerList = (Panel) selector.findWidgetByName(strings[2]);

		refreshSelection();
		refreshEntries();
	}

	@Override
	protected void onSelectionChanged(Button button) {
		if (button.id == 10) {
			mode = (String) button.getUserData();
			refreshSelection();
			refreshEntries();
		} else if (button.id == 100) {
			Panel panel = button.getParent();
			if (this.callback != null) {
				String s = strings[3];
				if (panel != null) {
					s = (String) panel.findWidgetByName(strings[4]).getUserData();
				}
				this.callback.onModeChanged(s);
			}
			minecraft.forsuper = this.parent;
		}
	}

	@Override
	public void onPacket(Packet packet) {
		if (packet.getId() == 2) {
			if (mode.equals(strings[5])) {
				addItem(strings[6], strings[7]);
				for (String s : ((PlayerListPacket) packet).names) {
					addPlayer(s);
				}
			}

			playerList.finishLoading();
		}
	}

	private void refreshSelection() {
		((Panel) selector.findWidgetByName(strings[8])).forEachContained(new Panel.ChildVisitor() {
			@Override
			public void visit(Button button) {
				button.enabled = !button.getUserData().equals(mode);
			}
		});
	}

	private void addPlayer(String s) {
		String[] ss = s.split(strings[9]);
		addItem(ss[0].replaceAll(strings[10], strings[11]), ss[0]);
	}

	private void addEntry(String s) {
		addItem(s, s);
	}

	private void addItem(String userData, String label) {
		Button button = ((Panel) playerList.addFromTemplate(strings[12])).findWidgetByName(strings[13]);
		button.setLabel(label);
		button.setUserData(userData);
	}

	// Mode "0": support and nearby players, "1": stored names, "2": list requested from the server
	private void refreshEntries() {
		playerList.clearChildren();
		if (mode.equals(strings[14])) {
			addItem(strings[15], strings[16]);
			for (Object o : minecraft.oo0000.getEntitiesWithinAABBExcludingEntity(minecraft.ôÔ0000, minecraft.ôÔ0000.boundingBox.expand(2.0D, 2.0D, 2.0D))) {
				if (o instanceof ChatSender) {
					addEntry(((AbstractPlayer) o).name);
				}
			}
		} else if (mode.equals(strings[17])) {
			for (String s : ServerList.names) {
				addEntry(s);
			}
		} else if (mode.equals(strings[18])) {
			playerList.beginLoading();
			minecraft.ôÔ0000.sendChatMessage(strings[19]);
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		if (this.parent != null) {
			this.parent.drawScreen(mouseX, mouseY, partialTicks);
		}
		drawDefaultBackground();
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
	private static String[] strings;
	private static void initStrings() {
		strings = new String[]{"0", "selectplayer", "playerlist", "", "iname", "2", "support", "Поддержка", "tabselector", "\u0000", "§[0-9a-f]", "", "item", "iname", "0", "support", "Поддержка", "1", "2", "/pstat"};
	}
	static {
		initStrings();
	}

	public interface Callback {
		void onModeChanged(String mode);
	}
}
