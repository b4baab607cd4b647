/*
 * Drives a repair screen from server messages and packets, keeping all of its state on the
 * screen's container, which it casts to EquipmentContainer. An "accept" message sends an ACCEPT
 * ModeSettingPacket; packets with id 4 either activate the container or play a sound and run a
 * progress bar that reports COMPLETE back when it finishes. Packets with id 5 set the title label
 * or the singleSlotMode and allSlotsOpen flags. Widget 100 is enabled or disabled throughout to
 * follow these transitions.
 */
package net.ui;

import net.lorvalor.EquipmentContainer;
import net.brarezo.widget.Button;
import net.brarezo.widget.TimedProgressBar;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;

public class RepairScreen extends ScreenHandler {
	@Override
	public void onServerMessage(Button button, String action, String[] args) {
		// Only mode 0 reacts. In singleSlotMode the mode stays 0, so a later "accept" message
		// sends the packet again.
		if (action.equals(strings[0]) && ((EquipmentContainer) this.screen.container).mode == 0) {
			sendPacket(new ModeSettingPacket(PacketType.ACCEPT, 0));
			if (!((EquipmentContainer) this.screen.container).singleSlotMode) {
				this.screen.getRoot().findWidgetById(100).enabled = false;
				((EquipmentContainer) this.screen.container).mode = 1;
			}
		}
	}

	@Override
	public void onPacket(Packet packet) {
		if (packet.getId() == 4) {
			ModeSettingPacket modePacket = (ModeSettingPacket) packet;
			if (modePacket.mode == PacketType.ACCEPT) {
				((EquipmentContainer) this.screen.container).active = true;
				this.screen.getRoot().findWidgetById(100).enabled = true;
			} else if (modePacket.mode == PacketType.COMPLETE) {
				screen.getRoot().findWidgetById(100).enabled = false;
				((EquipmentContainer) this.screen.container).mode = 1;
				// Pitch is nextFloat() * 0.1 + 0.9, so it falls in the range 0.9 up to but not
				// including 1.0.
				this.screen.minecraft.oo0000.playSoundAtEntity(this.screen.minecraft.ôÔ0000, strings[1], 1.0F, this.screen.minecraft.oo0000.rand.nextFloat() * 0.1F + 0.9F);
				TimedProgressBar progressBar = (TimedProgressBar) this.screen.getRoot().findWidgetByName(strings[2]);
				progressBar.setListener(new TimedProgressBar.CompletionListener() {
					@Override
					public void onComplete(TimedProgressBar bar) {
						// The COMPLETE reply is sent only once the bar finishes, not when it is
						// started.
						RepairScreen.this.sendPacket(new ModeSettingPacket(PacketType.COMPLETE, 0));
					}
				});
				progressBar.start(100);
			}
		} else if (packet.getId() == 5) {
			NamedStatePacket statePacket = (NamedStatePacket) packet;
			if (statePacket.type == PacketType.ACCEPT) {
				// The sender's name is appended to one of two prefixes, chosen by singleSlotMode.
				screen.getRoot().findWidgetByName(strings[3]).setLabel((((EquipmentContainer) this.screen.container).singleSlotMode ? (strings[4] + statePacket.name) : (strings[5] + statePacket.name)));
			} else if (statePacket.type == PacketType.COMPLETE) {
				((EquipmentContainer) this.screen.container).singleSlotMode = !statePacket.name.equals(strings[6]);
				((EquipmentContainer) this.screen.container).allSlotsOpen = statePacket.name.equals(strings[7]);
				// For a name of "2", singleSlotMode and allSlotsOpen are both true, so the widget
				// is enabled. For "0", singleSlotMode is false, so it is also enabled. Any other
				// name disables it.
				this.screen.getRoot().findWidgetById(100).enabled = !((EquipmentContainer) this.screen.container).singleSlotMode || ((EquipmentContainer) this.screen.container).allSlotsOpen;
				this.screen.container.resetState();
			}
		}
	}
	private static String[] strings;
	private static void initStrings() {
		strings = new String[]{"accept", "tile.repair", "progress", "titleScreen", "Починка игроку ", "Починка у ", "0", "2"};
	}
	static {
		initStrings();
	}
}
