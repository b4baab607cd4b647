/*
 * Shows the NuclearContainer's available capacity on the widget named "total", as "Ёмкость: "
 * followed by the value and "MEU". The label is looked up in onAttach, so updateTotal cannot run
 * before it. Each slot change refreshes the label.
 */
package net.ui;

import net.lorvalor.BaseContainer;
import net.brarezo.widget.Button;
import net.ixtero.packet.Packet;
import net.obmetra.tile.NuclearContainer;
import net.obmetra.tile.TileEntity;

public class ValueScreen extends ScreenHandler {
	private NuclearContainer tile;
	private Button totalLabel;
	private boolean ready = false;

	public ValueScreen(TileEntity tile) {
		// The cast means any TileEntity that is not a NuclearContainer throws ClassCastException
		// here.
		this.tile = (NuclearContainer) tile;
	}

	private void updateTotal() {
		this.totalLabel.setLabel(strings[0] + this.tile.getAvailableCapacity() + strings[1]);
	}

	@Override
	public void onAttach(Screen screen) {
		super.onAttach(screen);
		this.totalLabel = screen.getRoot().findWidgetByName(strings[2]);
		updateTotal();
	}

	@Override
	public void onServerMessage(Button button, String command, String[] args) {
	}

	@Override
	public void onPacket(Packet packet) {
	}

	@Override
	public void onSlotChanged(BaseContainer container, int slot) {
		super.onSlotChanged(container, slot);
		updateTotal();
	}
	private static String[] strings;
	private static void initStrings() {
		strings = new String[]{"Ёмкость: ", "MEU", "total"};
	}
	static {
		initStrings();
	}
}
