/*
 * Shows a list of communities loaded from the server and lets the player pick one, sending the
 * pick only on close and only if it differs from the id the server reported. onAttach either
 * requests a fresh list or rebuilds entries from the names it already has. A STATE-type
 * NamedStatePacket carries the current id and the option list, which onPacket splits and hands to
 * buildEntries. Button messages switch between the player's own list and the full list, run
 * searches and change the picked id, and entries and entryIds are parallel lists read together by
 * index.
 */
package net.ui;

import java.util.ArrayList;

import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brarezo.widget.TexturedButton;

public class CommunityList extends ScreenHandler {

	// True while the full community list is shown instead of the player's own
	private boolean active = false;
	// True when the list has been loaded from the server
	private boolean loaded = false;
	// Community id reported by the server
	private int selectedIndex = -1;
	// Community id picked in the list
	private int currentIndex = -1;
	
	// Selection markers of the listed entries and the community ids they stand for
	private ArrayList<TexturedButton> entries;
	private ArrayList<Integer> entryIds;
	private String[] entryNames;
	
	private Panel listWidget;
	private TexturedButton toggleButton;
	private static String[] strings;
	
	@Override
	public void onServerMessage(Button b, String id, String[] payload) {
		// Entries send selectCommunity(key) as built in buildEntries, and payload[0] is that key.
		if (id.equals(strings[0])) { // selectCommunity
			currentIndex = Integer.parseInt(payload[0]);
			updateSelection();
		} else if (id.equals(strings[1]) && active) { // setUserlist
			active = false;
			resetTo(0);
			b.enabled = false;
			screen.getRoot().findWidgetById(112).enabled = true;
		} else if (id.equals(strings[2]) && !active) { // setAllList
			active = true;
			sendSelection(strings[3]);
			b.enabled = false;
			screen.getRoot().findWidgetById(111).enabled = true;
		} else if (id.equals(strings[4]) && active) { // search
			active = true;
			sendSelection(screen.getRoot().findWidgetByName(strings[5]).getText());
		} else if (id.equals(strings[6])) { // close
			// Only a changed pick is sent before the screen closes.
			if (selectedIndex != currentIndex) {
				sendPacket(new ModeSettingPacket(PacketType.MODE, currentIndex));
			}
			screen.minecraft.displayGuiScreen(null);
		}
		// Runs after every message, so the search box is visible exactly while the full list is
		// active.
		listWidget.visible = active;
	}

	// Shows the marker only on the entry whose id is the picked one
	private void updateSelection() {
		int id = 0;
		for (TexturedButton b : entries) {
			// entryIds holds Integer objects, and == against the int currentIndex unboxes them, so
			// ids compare by value.
			b.visible = entryIds.get(id) == currentIndex;
			id++;
		}
	}

	@Override
	public void onPacket(Packet p) {
		if (p instanceof NamedStatePacket) {
			NamedStatePacket packet = (NamedStatePacket) p;
			if (packet.type == PacketType.STATE) {
				// Re-enables the toggle that sendSelection disabled while waiting.
				toggleButton.enabled = true;
				
				Panel f = (Panel) screen.getRoot().findWidgetByName(strings[7]); // messages
				f.updateAutoSize();
				loaded = true;
				// Split on ';': the first token is the current id, 0 when missing or empty, and
				// the second is the option list. For "4;2@A:5@B" the current id is 4 and the names
				// become the fixed first entry, "2@A" and "5@B".
				String[] tokens = packet.name.split(strings[8]); // ;
				selectedIndex = 0;
				currentIndex = 0;
				if (tokens.length > 0 && !tokens[0].isEmpty()) {
					currentIndex = selectedIndex = Integer.parseInt(tokens[0]);
				}
				String first = strings[9];
				String options = strings[10];
				if (tokens.length > 1) {
					options = tokens[1];
				}
				String names;
				if (options.isEmpty()) {
					names = first;
				} else {
					names = first + strings[11] + options; // :
				}
				this.entryNames = names.split(strings[12]); // :
				
				// Rebuild list
				buildEntries();
			}
		}
	}

	private void buildEntries() {
		entries = new ArrayList<TexturedButton>();
		entryIds = new ArrayList<Integer>();
		Panel f = (Panel) screen.getRoot().findWidgetByName(strings[13]); // messages
		// Starting at -1 gives the first entry the key -1 unless it carries its own id; later
		// entries without '@' take their position minus one, so for X, 2@A, B the keys are -1, 2
		// and 1.
		int id = -1;
		for (String name : entryNames) {
			Panel p = (Panel) f.addFromTemplate(strings[14]); // msg
			// Entries are "id@name"; without an id the running index is used
			String[] type = name.split(strings[15]); // @
			String key = String.valueOf(id);
			if (type.length > 1) {
				key = type[0];
				name = type[1];
			}
			p.findWidgetByName(strings[16]).setLabel(name); // imsg
			p.findWidgetByName(strings[17]).setUserData(strings[18] + key + strings[19]); // imsg, selectCommunity(...)
			// Widget 100 in each template copy is the marker that updateSelection shows or hides,
			// and it is stored at the same index as its parsed key; a key that is not an integer
			// makes parseInt throw.
			TexturedButton b = (TexturedButton) p.findWidgetById(100);
			entries.add(b);
			entryIds.add(Integer.parseInt(key));
			id++;
		}
		updateSelection();
	}

	@Override
	public void onAttach(Screen screen) {
		super.onAttach(screen);
		listWidget = (Panel) screen.getRoot().findWidgetByName(strings[20]); // searchbox
		toggleButton = (TexturedButton) screen.getRoot().findWidgetByName(strings[21]); // searchbutton
		// An already loaded list is rebuilt from entryNames without asking the server; otherwise
		// the player's own list, mode 0, is requested.
		listWidget.visible = active;
		if (!loaded) {
			resetTo(0);
		} else {
			buildEntries();
		}
	}

	// Clears display and sends request to server
	private void resetTo(int mode) {
		// loaded stays false until the next STATE packet arrives.
		loaded = false;
		Panel f = ((Panel) screen.getRoot().findWidgetByName(strings[22])); // messages
		f.clearChildren();
		f.updateAutoSize();
		sendPacket(new ModeSettingPacket(PacketType.STATE, mode));
	}

	private void sendSelection(String string) {
		// The toggle stays disabled until onPacket receives the answer.
		toggleButton.enabled = false;
		loaded = false;
		Panel f = ((Panel) screen.getRoot().findWidgetByName(strings[23])); // messages
		f.clearChildren();
		f.updateAutoSize();
		sendPacket(new NamedStatePacket(PacketType.STATE, string));
	}
	
	private static void initStrings() {
		strings = new String[]
		{
			"selectCommunity",//0 
			"setUserlist",//1 
			"setAllList",//2 
			"",//3 
			"search",//4 
			"search",//5 
			"close",//6 
			"messages",//7 
			";",//8 
			"Не выбрано",//9 
			"",//10 
			":",//11 
			":",//12 
			"messages",//13 
			"msg",//14 
			"@",//15 
			"imsg",//16 
			"imsg",//17 
			"selectCommunity(",//18 
			")",//19 
			"searchbox",//20 
			"searchbutton",//21 
			"messages",//22 
			"messages",//23 
};
	}
	static { initStrings(); }
}
