/*
 * Shows and edits one page of server entries on top of PanoramaMenu, storing each page as an NBT
 * file whose name contains the page number. resetSelection builds the base layout, loads the
 * editor panel into it and reads the current page. Button ids choose between going back, switching
 * page, saving, and adding an entry by the id typed into widget 10. Each entry is held both in
 * serverList, which saveServers writes out, and as a row in serverGroup filled from ServerList
 * data for its id.
 */
package net.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.A.io.ServerList;
import net.lannonia.for_.ListTag;
import net.brironor.util.NbtIO;
import net.lannonia.for_.NBTTagCompound;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;

public class ServerListScreen extends PanoramaMenu {
	
	private Panel serverGroup;
	private Panel serversPanel;
	private int pageIndex = 0;
	private List<ServerEntry> serverList = new ArrayList<ServerEntry>();

	public ServerListScreen(TabbedScreen parentScreen) {
		super(parentScreen);
	}

	@Override
	public void resetSelection() {
		// Clearing before the base rebuild stops the root panel from being added to widgets a
		// second time.
		widgets.clear();
		super.resetSelection();
		
		serversPanel = loadPanel(strings[0]);
		serverGroup = (Panel)serversPanel.findWidgetByName(strings[1]);
		
		loadServers();
	}

	@Override
	protected void onSelectionChanged(Button button) {
		super.onSelectionChanged(button);
		
		if (button.id == 0) {
			minecraft.displayGuiScreen(parentScreen);
		} else if (button.id == 1) {
			// User data "2", for example, selects bin/media/systems/system-2.dat; any unsaved
			// entries are dropped by the reload.
			this.pageIndex = Integer.parseInt(button.getUserData().toString());
			loadServers();
		} else if (button.id == 2) {
			saveServers();
		} else if (button.id == 4) {
			ServerEntry s = new ServerEntry(strings[2], strings[3]);
			// Text in widget 10 that is not a number makes parseInt throw, and nothing here
			// catches it.
			s.id = Integer.parseInt(serversPanel.findWidgetById(10).getText());
			addServerEntry(s);
		}
		
	}
	
	private void addServerEntry(ServerEntry entry) {
		serverList.add(entry);
		
		// The row shows the data ServerList holds for this id, not the entry's own name and host.
		ServerList.ServerInfoData info = ServerList.getInstance().getServer(entry.id);
		
		Panel serverEntry = (Panel)serverGroup.addFromTemplate(strings[4]);
		serverEntry.findWidgetByName(strings[5]).setLabel(info.name);
		serverEntry.findWidgetByName(strings[6]).setLabel(info.host);
		serverEntry.findWidgetByName(strings[7]).setLabel(String.valueOf(info.port));
		serverEntry.findWidgetByName(strings[8]).setLabel(String.valueOf(info.ping));
		serverEntry.findWidgetByName(strings[9]).setLabel(String.valueOf(info.load));
		serverEntry.findWidgetByName(strings[10]).setLabel(String.valueOf(info.builds));
		serverEntry.findWidgetByName(strings[11]).setLabel(info.info);
	}

	private void loadServers() {
		// Both the rows and the list are emptied first so they stay in step; a missing or
		// unreadable file leaves the page empty or partly filled after the stack trace.
		serverGroup.clearChildren();
		serverList.clear();
		try {
			NBTTagCompound nbt = NbtIO.read(new File(minecraft.ÓO0000, strings[12] + pageIndex + strings[13]));
			ListTag nbtList = nbt.getTagList(strings[14]);
			for (int i=0; i<nbtList.size(); i++) {
				addServerEntry(ServerEntry.fromNbt((NBTTagCompound)nbtList.get(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void saveServers() {
		try {
			ListTag nbtList = new ListTag();
			for (int i=0; i<serverList.size(); i++) {
				nbtList.add(serverList.get(i).toNbt());
			}
			
			NBTTagCompound nbt = new NBTTagCompound();
			nbt.setTag(strings[15], nbtList);
			NbtIO.write(nbt, new File(minecraft.ÓO0000, strings[16] + pageIndex + strings[17]));
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the entries stay in memory and a dialog shows the exception message with
			// a single done button.
			openScreen(0, strings[18] + e.getMessage(), new String[] { strings[19] });
		}
	}
	
	private static String[] strings;
	private static void initStrings() {
		strings = new String[] { "dev/geditor", "servers", "", "", "server", "name", "ip", "port", "ping", "load", "builds", "info", "bin/media/systems/system-", ".dat", "servers", "servers", "bin/media/systems/system-", ".dat", "Список серверов не сохранён: ", "gui.done" };
	}
	
	static {
		initStrings();
	}
}
