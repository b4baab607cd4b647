/*
 * Lists zones received from the server and sends a chat command for the zone picked.
 * resetSelection loads the list panel and, while no rows exist, requests them by chat. onPacket
 * splits a NamedStatePacket's name into rows and rebuilds the list. rebuildEntries turns each row
 * into a template item built from fields 3, 2 and 0.
 */
package net.ui;

import java.util.ArrayList;

import net.A.io.ScreenshotScreen;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.brarezo.widget.Button;
import net.brarezo.widget.ShopPanel;
import net.brarezo.widget.Panel;

public class ZoneSelectMenu extends PanoramaMenu {
    private static String[] strings;

    static
    {
        initStrings();
    }

    /**
     * Each element is one split line with at least four fields.
     */
    ArrayList<String[]> entries = new ArrayList();

    public ZoneSelectMenu(TabbedScreen par1PanoramaMenu)
    {
        super(par1PanoramaMenu);
    }

    @Override
    public void resetSelection()
    {
        this.widgets.clear();
        // rebuildEntries dereferences listPanel, so it must be assigned here before any packet
        // triggers a rebuild.
        super.resetSelection();
        ShopPanel whoOnList = (ShopPanel)this.loadPanel(strings[0]).findWidgetByName(strings[1]);
        this.listPanel = whoOnList;
        // The request goes out only while entries is empty, so a rebuild with rows already held
        // sends nothing.
        if (entries.isEmpty()) this.minecraft.ôÔ0000.sendChatMessage(strings[2]);
        this.rebuildEntries();
    }

    private void rebuildEntries()
    {
        this.listPanel.clearChildren();
        for (String[] entry : entries) {
            Panel avatarPlayer = (Panel)this.listPanel.addFromTemplate(strings[3]);
            avatarPlayer.findWidgetByName(strings[4]).setLabel(entry[3]);
            // The line "7;x;1;North" gives the name "North", the strings[7] label because field 2
            // equals "1", and user data "7".
            avatarPlayer.findWidgetByName(strings[5]).setLabel(entry[2].equals(strings[6]) ? strings[7] : strings[8]);
            // Widget id 10 carries field 0, which onSelectionChanged appends to the command.
            avatarPlayer.findWidgetById(10).setUserData(entry[0]);
        }
    }
    private ShopPanel listPanel;

    @Override
    public void onPacket(Packet pkt)
    {
        super.onPacket(pkt);
        // One zone per line, fields separated by ';'
        String data = ((NamedStatePacket)pkt).name;
        String[] add = data.split(strings[9]);
        entries.clear();
        for (String aAdd : add)
        {
            String[] linepart = aAdd.split(strings[10]);
            // Lines with fewer than four fields are dropped, because rebuildEntries reads fields
            // 0, 2 and 3. Each packet replaces the previous rows.
            if (linepart.length > 3) entries.add(linepart);
        }
        this.rebuildEntries();
    }

    @Override
    protected void onSelectionChanged(Button button)
    {
        // The superclass sees every button first; the ids below then add their own actions.
        super.onSelectionChanged(button);
        // Id 101 closes the menu. Id 10 sends strings[11] plus the zone's field 0 and closes. Id
        // 102 opens ScreenshotScreen, and id 103 clears chat.
        if (button.id == 101) this.minecraft.displayGuiScreen(null);
        else{
        if (button.id == 10){
            this.minecraft.ôÔ0000.sendChatMessage(strings[11] + button.getUserData());
            this.minecraft.displayGuiScreen(null);
        }else{
            if (button.id == 102) this.minecraft.displayGuiScreen(new ScreenshotScreen(null));
            else if (button.id == 103) this.minecraft.ôÔ0000.clearChat();
        }
        }
    }

    private static void initStrings()
    {
        strings = new String[]{"zoneselect", "zones", "/next gui", "zone", "name", "votealrd", "1", "§aДа", "§cНет", "\n", ";", "/next gui "};
    }
}
