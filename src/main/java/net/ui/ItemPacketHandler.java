/*
 * Handles one screen's traffic with the server. A button action named "put" sends a COLLECTOR_PUT
 * ModeSettingPacket. Incoming packets update that screen's widgets: id 4 selects a tab, id 5 sets
 * the title label, and id 23 fills the item slots of the selected tab. Widget names and label text
 * come from lookupStrings, which the static initializer fills once when the class loads.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.TabPanel;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.PacketWindowItems;
import net.ixtero.packet.Packet;
import net.brironor.block.ItemStack;

public class ItemPacketHandler extends ScreenHandler
{

	private int selectedSlot;

	@Override
	public void onServerMessage(Button button, String action, String[] args)
	{
		// Only the "put" action sends anything, always with value 0; other actions are ignored.
		if (action.equals(lookupStrings[0]))
		{
			sendPacket(new ModeSettingPacket(PacketType.COLLECTOR_PUT, 0));
		}
	}

	@Override
	public void onPacket(Packet packet)
	{
		// The numeric id decides which packet class the cast assumes, so a packet whose id does
		// not match its class fails with a ClassCastException.
		if (packet.getId() == 4)
		{
			ModeSettingPacket b = (ModeSettingPacket) packet;

			switch (b.mode)
			{
				case SELECT_TAB:
					TabPanel list = ((TabPanel) screen.getRoot().findWidgetByName(lookupStrings[1]));
					selectedSlot = b.value;

					list.setSelectedIndex(selectedSlot);
					break;
			}
		}
		else if (packet.getId() == 5)
		{
			NamedStatePacket z = (NamedStatePacket) packet;

			switch (z.type)
			{
				case TITLE:
					// The label is the fixed prefix in lookupStrings[3] followed by the name from
					// the packet.
					screen.getRoot().findWidgetByName(lookupStrings[2]).setLabel(lookupStrings[3] + z.name);
					break;
			}
		}
		else if (packet.getId() == 23)
		{
			PacketWindowItems oo = (PacketWindowItems) packet;

			if (oo.type == PacketType.COLLECTOR)
			{
				// items come as triples: id, damage, count
				for (int i = 0; i < oo.data.length / 3; i++)
				{
					// Triple i sits at indices 3i, 3i+1 and 3i+2, and it fills widget 1000+i of
					// the selected tab; for example, i=2 reads indices 6, 8 and 7 into the stack's
					// id, count and damage. Ids of 0 or below leave that slot's previous stack
					// untouched, and trailing elements beyond a multiple of three are ignored.
					if (oo.data[i * 3] > 0)
					{
						ItemStack stack = new ItemStack(oo.data[i * 3], oo.data[i * 3 + 2], oo.data[i * 3 + 1]);
						((GuiList) ((TabPanel) screen.getRoot().findWidgetByName(lookupStrings[4])).getSelectedTab().findWidgetById(1000 + i)).setStack(stack);
					}
				}
			}
		}
	}

	private static String[] lookupStrings;

	private static void initLookupKeys()
	{
		lookupStrings = new String[]
		{
			"put",
			"tabs",
			"titleScreen",
			"Сборщик ",
			"tabs"
		};
	}

	/**
	 * This runs before any instance can read lookupStrings.
	 */
	static
	{
		initLookupKeys();
	}
}
