/*
 * Runs a two-step trade confirmation through the container's mode field. In mode 0 an "accept"
 * message sends ACCEPT and moves to mode 1. In mode 1 it sends CONFIRM and moves to mode 2, first
 * warning if a gold check in the partner's slots belongs to someone else. Button 100 is disabled
 * after each local step, and only an incoming CONFIRM packet enables it again. The partner's name
 * comes from a NamedStatePacket and is used by the gold check test.
 */
package net.ui;

import net.lorvalor.BlockContainer;
import net.lorvalor.SlotStorage;
import net.brironor.block.ItemStack;
import net.brironor.item.Items;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.brarezo.widget.Button;

public class PurchaseConfirmHandler extends ScreenHandler {
	/**
	 * Set only by a NamedStatePacket of type ACCEPT. While it is null, equals returns false for
	 * every owner, so any gold check in the range counts as foreign.
	 */
	private String ownerName;

	// Checks the second half of the slots for a check whose receiver (or owner) is not the trade partner
	private boolean hasOtherOwnerItem() {
		for (int i = SlotStorage.slotCount; i < SlotStorage.slotCount * 2; i++) {
			ItemStack stack = screen.container.getSlot(i).getStack();
			if ((stack == null) || (!stack.isItem(Items.GOLD_CHECK))) {
				continue;
			}
			// A receiver tag, when present, takes precedence over the owner tag.
			String owner = stack.hasTag("@receiver") ? stack.getString("@receiver") : stack.getString("@owner");
			if (!owner.equals(this.ownerName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reached directly or from the warning dialog. It sets mode 2, where a later "accept" matches
	 * no branch and is ignored.
	 */
	private void showConfirmDialog() {
		sendPacket(new ModeSettingPacket(PacketType.CONFIRM, 0));

		screen.getRootPanel().findWidgetById(100).enabled = false;
		((BlockContainer)screen.container).mode = 2;
	}

	@Override
	public void onServerMessage(Button button, String id, String[] args) {
		if (id.equals("accept"))
			if (((BlockContainer)screen.container).mode == 0) {
				sendPacket(new ModeSettingPacket(PacketType.ACCEPT, 0));

				screen.getRootPanel().findWidgetById(100).enabled = false;
				screen.getRootPanel().findWidgetById(100).setLabel(
						"Подтвердить");

				((BlockContainer)screen.container).mode = 1;
			} else if (((BlockContainer)screen.container).mode == 1)
				if (hasOtherOwnerItem()) {
					// The dialog opens over the screen held in forsuper, and that field is cleared
					// before the dialog is shown.
					TabbedScreen caller = screen.minecraft.forsuper;
					screen.minecraft.forsuper = null;
					screen.minecraft.displayGuiScreen(new AcceptDialog(caller, "Вы пытаетесь получить Gold чек, владельцем которого текущий игрок не является! Вы не сможете обналичить такой чек после получения.", new String[] {
							"Отменить" }, new AcceptDialog.ButtonListener() {
						@Override
						public void onPressed(Button button) {
							// Only the button with id 0 continues to the confirm step. Any other
							// press leaves mode at 1.
							if (button.id == 0)
								PurchaseConfirmHandler.this.showConfirmDialog();
						}
					}));
				} else
					showConfirmDialog();
	}

	@Override
	public void onPacket(Packet pkt) {
		// Packets with id 4 are cast to ModeSettingPacket and those with id 5 to NamedStatePacket,
		// so those ids must carry those classes.
		if (pkt.getId() == 4) {
			ModeSettingPacket ms = (ModeSettingPacket)pkt;
			if (ms.mode == PacketType.ACCEPT) {
				((BlockContainer)screen.container).shiftOnly = true;
				screen.getRootPanel().findWidgetByName("buy").setAllStateColors(16776960);
			} else if (ms.mode == PacketType.CONFIRM) {
				screen.getRootPanel().findWidgetById(100).enabled = true;
			}
		} else if (pkt.getId() == 5) {
			NamedStatePacket ms = (NamedStatePacket)pkt;
			if (ms.type == PacketType.ACCEPT) {
				this.ownerName = ms.name;
				screen.getRootPanel().findWidgetByName("titleScreen").setLabel(
						"Торг с " + ms.name);
			}
		}
	}
}
