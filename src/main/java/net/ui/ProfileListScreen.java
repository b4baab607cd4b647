/*
 * Lists the names in Profession.names as clickable entries in the dev/prof panel and sends a chat
 * command through the owning ChatSender when one is chosen. resetSelection rebuilds the list, and
 * onSelectionChanged turns the stored index into the command.
 */
package net.ui;

import net.raltenex.ChatSender;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;

public class ProfileListScreen extends TabbedScreen {
	 
	private ChatSender owner;
	private Panel panel;

	public ProfileListScreen(ChatSender owner) {
		this.owner = owner;
	}
 
	@Override
	public void resetSelection() {
		super.resetSelection();
		 
		widgets.clear();
		
		panel = createPanel(strings[0]);
		
		Panel itemsList = (Panel)panel.findWidgetByName(strings[1]);
		
		String[] profs = Profession.names;
		// Starts at 1, so the name at index 0 is never listed; labels read like [3] name, with the
		// index kept as user data.
		for (int i=1; i<profs.length; i++) {
			Panel t = (Panel)itemsList.addFromTemplate(strings[2]);
			Button entry = t.findWidgetByName(strings[3]);
			entry.setLabel(strings[4] + i + strings[5] + profs[i]);
			entry.setUserData(i);
		}
	}
 
	@Override
	public void onScreenClosed() {
		super.onScreenClosed();
	}
	
	@Override
	protected void onSelectionChanged(Button button) {
		if (button.getTag().equals(strings[6])) {
			// For an entry with user data 3 this sends /player prof 3.
			owner.sendChatMessage(strings[7] + button.getUserData());
		} else {
			super.onSelectionChanged(button);
		}
	}
	
	private static String[] strings;
	private static void initStrings() {
		strings = new String[] { "dev/prof", "itemslist", "item", "prof", "[", "] ", "prof", "/player prof " };
	}
	
	static {
		initStrings();
	}
}
