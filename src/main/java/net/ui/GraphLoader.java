/*
 * Fills the "graflist" panel with rows downloaded by HTTP GET, and handles the messages those rows
 * send back. rebuildTabs fetches text for the player's id, builds one templated row per
 * tab-separated line with three fields, and highlights the row whose name equals the stored
 * selected id. The "place" branch of onMessage sends a TAB_SELECT packet, moves the highlight to
 * the clicked row and stores the new id. Its "tab2" branch points the "zimg" image at a preview
 * URL. The selected id is kept on this.game.minecraft.ôÔ0000, so it outlives rebuilds, while
 * selectedTab holds the highlighted row.
 */
package net.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.PacketType;
import net.brarezo.render.Object.ElementSize;
import net.brarezo.render.Object.ElementState;
import net.brarezo.render.Object.ListWidget;
import net.brarezo.widget.Button;
import net.garrobex.ui.widget.ImageWidget;
import net.brarezo.widget.Panel;
import net.brironor.util.ForumUrls;

public class GraphLoader extends MessageScreen {
    private Panel selectedTab;
    private final ElementSize selectedColor;
    private final ElementSize activeColor;
    private final ListWidget normalColor;
    private final ListWidget dimColor;
    private static String[] strings;

    public GraphLoader(Screen parent) {
        this.selectedTab = null;
        this.selectedColor = new ElementSize(-1719105400, -1721342362);
        this.activeColor = new ElementSize(-1721342464, -1723579392);
        this.normalColor = new ListWidget(-12303292);
        this.dimColor = new ListWidget(-14540288);
    }

    /**
     * Any exception is printed and whatever was read so far is returned, so a failed request
     * usually yields an empty string; each line read is followed by '\n'.
     */
    private String fetchUrl(String url) {
        StringBuilder sb = new StringBuilder();
        try {
            HttpURLConnection wrc = (HttpURLConnection)new URL(ForumUrls.onWebHost(url)).openConnection();
            wrc.setRequestMethod(strings[0]);
            try (BufferedReader br = new BufferedReader(new InputStreamReader(wrc.getInputStream()))) {
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return sb.toString();
    }

    private String getSelectedId() {
        return this.game.minecraft.ôÔ0000.selectedTabId;
    }

    private void setSelectedId(String id) {
        this.game.minecraft.ôÔ0000.selectedTabId = id;
    }

    @Override
    public void onMessage(Button source, String msg, String[] args) {
        // Row user data has the form tab2(tabs,tpreview,<name>); this branch uses args[2] as the
        // image name.
        if (msg.equals(strings[1]) && args[1].equals(strings[2])) {
            String imageUrl = ForumUrls.imageUrl(this.game.minecraft.ôÔ0000.username, args[2]);
            ImageWidget iv = (ImageWidget)this.game.getRootPanel().findWidgetByName(strings[3]);
            iv.setImageUrl(imageUrl);
        } else if (msg.equals(strings[4]) && !this.getSelectedId().equals(args[0])) {
            this.sendNamedPacket(new NamedStatePacket(PacketType.TAB_SELECT, args[0]));
            if (this.selectedTab != null) {
                // The old row gets the plain colors back before the new one is highlighted.
                this.selectedTab.setRenderer(this.selectedColor, ElementState.PRESSED);
                this.selectedTab.setRenderer(this.normalColor, ElementState.NORMAL);
            }
            this.setSelectedId(args[0]);
            this.selectedTab = source.getParent();
            this.selectedTab.setRenderer(this.activeColor, ElementState.PRESSED);
            this.selectedTab.setRenderer(this.dimColor, ElementState.NORMAL);
        }
    }

    @Override
    public void rebuildTabs(Screen gp) {
        super.rebuildTabs(gp);
        Panel tabs = (Panel)gp.getRootPanel().findWidgetByName(strings[5]);
        // selectedTab is not cleared here; it changes only when a new row matches the stored id.
        tabs.clearChildren();
        String data = this.fetchUrl(ForumUrls.userImageUrl(gp.minecraft.ôÔ0000.id));
        if (!data.isEmpty()) {
            // One tab-separated line per entry: name, place, flag
            for (String line : data.split(strings[6])) {
                String[] fields = line.split(strings[7]);
                // Example: "alpha\tnorth\t1" gives name alpha, place north and flag label "да";
                // flag "0" shows "нет" and anything else "?". Lines with another field count go to
                // stderr.
                if (fields.length == 3) {
                    Panel item = (Panel)tabs.addFromTemplate(strings[8]);
                    Button nameEntry = item.findWidgetByName(strings[9]);
                    nameEntry.setLabel(fields[0]);
                    nameEntry.setUserData(strings[10] + fields[0] + strings[11]);
                    item.findWidgetByName(strings[12]).setLabel(fields[1]);
                    item.findWidgetByName(strings[13]).setLabel(fields[2].equals(strings[14]) ? strings[15] : (fields[2].equals(strings[16]) ? strings[17] : strings[18]));
                    // place(<name>) is the user data the "place" branch of onMessage receives,
                    // with args[0] as the id.
                    item.findWidgetById(100).setUserData(strings[19] + fields[0] + strings[20]);
                    if (fields[0].equals(this.getSelectedId())) {
                        item.setRenderer(this.activeColor, ElementState.PRESSED);
                        item.setRenderer(this.dimColor, ElementState.NORMAL);
                        this.selectedTab = item;
                    }
                } else {
                    System.err.println(strings[21] + line);
                }
            }
        }
        tabs.updateAutoSize();
    }

    static {
        GraphLoader.strings = new String[] { "GET", "tab2", "tpreview", "zimg", "place", "graflist", "\n", "\t", "item", "iname", "tab2(tabs,tpreview,", ")", "iplace", "ineon", "0", "нет", "1", "да", "?", "place(", ")", "Invalid graph data: " };
    }
}
