/*
 * Fills four body-slot panels with one clickable entry per item that fits each slot, and turns a
 * pick into a give command sent as chat. onAttach walks the global block list, and for every
 * AttributeItem adds an entry to each panel whose index the item accepts through hasSlot, so an
 * item that fits several slots appears in several panels. Each entry carries the message id that
 * onServerMessage later matches.
 */
package net.ui;

import net.brironor.block.AttributeItem;
import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.brarezo.widget.Button;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;

/**
 * Lists the items for each body slot and lets the player give them to themselves
 */
public class ArmorGiveButtons extends ScreenHandler {

	private static String[] strings;

	// Invoked when one of the give buttons is pressed
	@Override
	public void onServerMessage(Button b, String id, String[] payload) {
		if (id.equals(strings[0])) {
			GuiList list = (GuiList) b;
			// Builds the chat line from a fixed prefix, the selected entry's name, a fixed middle
			// part and its value, so name n and value v give "/i n 1 v".
			screen.minecraft.ôÔ0000.sendChatMessage(strings[1] + list.getSelection().name + strings[2] + list.getSelection().getValue());
		}
	}
	
	@Override
	public void onAttach(Screen screen) {
		super.onAttach(screen);
		// Panels for each body slot
		Panel[] panels = new Panel[] {
			(Panel) screen.getRoot().findWidgetByName(strings[3]), (Panel) screen.getRoot().findWidgetByName(strings[4]), (Panel) screen.getRoot().findWidgetByName(strings[5]), (Panel) screen.getRoot().findWidgetByName(strings[6])
		};
		for (Block block : Block.BLOCKS) {
			if (block instanceof AttributeItem) {
				AttributeItem armor = (AttributeItem) block;
				for (int i=0; i<4; i++) {
					if (armor.hasSlot(i)) {
						GuiList list = new GuiList(101, 0, 0);
						list.setUserData(strings[7]);
						list.setItem(new ItemStack(block));
						list.setStyle(GuiList.Style.SLOT);
						panels[i].addChild(list);
					}
				}
			}
		}
	}
	
	private static void initStrings() {
		strings = new String[]
		{
			"give",//0 
			"/i ",//1 
			" 1 ",//2 
			"modshead",//3 
			"modsbody",//4 
			"modsarms",//5 
			"modslegs",//6 
			"give",//7 
};
	}
	static { initStrings(); }
}
