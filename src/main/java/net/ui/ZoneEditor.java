/*
 * Drives a tabbed zone-management screen: it builds its widgets from a layout, asks the server for
 * zone details, and redraws from the reply. Replies arrive in onPacket, which parses the
 * newline-separated ZONE_INFO text into fields and marker entries, and then refreshZoneView copies
 * them into buttons and labels. Clicks are dispatched by widget id in onSelectionChanged, which
 * sends a request packet, edits a local list and redraws it, or opens a confirmation dialog whose
 * result comes back through onWidgetLoaded. Builders arrive from the server one page of 20 at a
 * time and collect in a list that the pager slices. The other methods look widgets up in the tree
 * that resetSelection creates, so resetSelection has to run first.
 */
package net.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.garrobex.access.AccessRule;
import net.garrobex.gui.ZoneMembers.MarkerEntry;
import net.brarezo.render.Object.GuiResource;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brarezo.widget.SelectionList;
import net.brarezo.widget.SettingsRowWidget;
import net.brarezo.widget.TabPanel;
import net.brarezo.widget.TextInputField;
import net.garrobex.gui.widget.ZoneAction;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.PacketWindowItems;
import net.garrobex.network.packet.StatusPacket;

public class ZoneEditor extends TabbedScreen {
    private Panel guiTree;
    private TabPanel rootNode;
    private TextInputField ownerField;
    private TextInputField zoneField;
    protected final Gson gson = new Gson();
    /**
     * Zero-based page of the builder list, with 20 entries per page; it is also sent as the page
     * number in REQUEST_PAGE.
     */
    private int page = 0;
    private String zoneName;
    private int ownerId;
    private String ownerName;
    private String rentDate;
    private boolean guestFlag;
    private boolean defaultFlag;
    private boolean privateFlag;
    private boolean pvpFlag;
    private boolean canRemove;
    private boolean canEdit;
    private boolean canAdmin;
    private boolean protectFlag;
    private boolean fireFlag;
    private boolean buildFlag;
    private boolean mobFlag;
    /**
     * Marker entries parsed from the latest ZONE_INFO reply or added by ADD_MARKER replies; a
     * ZONE_INFO reply clears and refills this list.
     */
    private final List<MarkerEntry> markers = new ArrayList<MarkerEntry>();
    /**
     * Builders received so far, in arrival order. REQUEST_PAGE replies append to it, and
     * updateBuilderList shows a 20-entry slice of it.
     */
    private final List<MarkerEntry> builders = new ArrayList<MarkerEntry>();
    /**
     * Index of the selected entry in the zone tab list, after the no-zone remap to 4 in
     * onSelectionChanged.
     */
    private int selectedTab = 0;
    private int posX;
    private int posY;
    private int posZ;
    private int sizeX;
    private int sizeY;
    private int sizeZ;
    private int spawnX;
    private int spawnY;
    private int spawnZ;
    /**
     * Guest list mode: 0 when the list is opened from button 16 and 1 when opened from zone tab 3.
     * It is sent with LOAD_MARKERS and, when it is 0, every row's remove button is enabled.
     */
    private int mode = 0;
    /**
     * Seven action labels shown by the marker data dialogs, filled from the string table in the
     * static initializer.
     */
    private static final String[] ACTION_NAMES;
    /**
     * UI text, layout names and separators, indexed throughout the class.
     */
    private static String[] strings;

    /**
     * Starts with an empty zone and owner name and a rent date of "-", which refreshZoneView
     * treats as "no rent date". The empty zone name makes resetSelection request ZONE_INFO.
     */
    public ZoneEditor() {
        this.zoneName = strings[0];
        this.ownerName = strings[1];
        this.rentDate = strings[2];
    }

    @Override
    public void resetSelection() {
        // Widgets are cleared before the layout is rebuilt, so calling this again replaces the
        // tree rather than stacking a second one on top.
        this.widgets.clear();
        super.resetSelection();
        this.guiTree = createPanel(strings[3]);
        // Widgets are looked up by layout name or numeric id. Every later cast assumes the layout
        // supplies that widget type.
        this.rootNode = (TabPanel) this.guiTree.findWidgetByName(strings[4]);
        this.updateButtonStates();
        this.ownerField = (TextInputField) this.guiTree.findWidgetByName(strings[5]);
        this.zoneField = (TextInputField) this.guiTree.findWidgetByName(strings[6]);
        // Zone names are limited to 1 to 32 characters from Latin or Cyrillic letters, digits,
        // '-', '=' and space.
        this.zoneField.setAllowedPattern(strings[7]);
        this.selectedTab = 0;
        ((TextInputField) this.rootNode.findWidgetByName(strings[8])).enterListener = new TextInputField.TextListener(){

            @Override
            public void onTextChanged(String s) {
                ZoneEditor.this.addMarker(s);
            }
        };
        // Without a current zone the name is reset to empty, which forces the info request below
        // even if a name was kept from an earlier open.
        if (this.minecraft.zone == null) {
            this.zoneName = strings[9];
        }
        // An empty name means no zone data is held yet, so the server is asked for it and the view
        // is drawn when the reply arrives. Otherwise the cached fields are drawn right away.
        if (this.zoneName.isEmpty()) {
            this.showEmptyState();
        } else {
            this.refreshZoneView();
        }
        // When the player is in a zone, the second tab is preselected.
        if (this.minecraft.zone != null) {
            this.rootNode.setSelectedIndex(1);
        }
    }

    private void updateButtonStates() {
        // Both widgets in each chained assignment get the same value. Because && binds tighter
        // than ||, the rule reads (permission or op) and (no zone, or owner who is also a
        // builder).
        this.guiTree.findWidgetById(140).enabled = this.guiTree.findWidgetById(13).enabled = (this.minecraft.permissions.canBuild || this.minecraft.ôÔ0000.isOp) && (this.minecraft.zone == null || this.minecraft.zone.isOwner() && this.minecraft.zone.isBuilder);
        this.guiTree.findWidgetById(141).enabled = this.guiTree.findWidgetById(14).enabled = (this.minecraft.permissions.canManage || this.minecraft.ôÔ0000.isOp) && (this.minecraft.zone == null || this.minecraft.zone.isOwner() && this.minecraft.zone.isBuilder);
        this.guiTree.findWidgetById(15).enabled = (this.minecraft.permissions.canRename || this.minecraft.ôÔ0000.isOp) && this.minecraft.zone == null;
        // The access rule is resolved from the player's world, group and rank. A null result means
        // no rule applies, and the delete button below then depends only on the locked-zone case.
        AccessRule access = this.minecraft.permissions.rules.resolve(this.minecraft.ôÔ0000.worldName, this.minecraft.ôÔ0000.group, this.minecraft.ôÔ0000.rank);
        // Read as (zone exists, player is a builder and the zone is locked) or (a rule exists and
        // allows this player's id).
        this.guiTree.findWidgetById(110).enabled = this.minecraft.zone != null && this.minecraft.zone.isBuilder && this.minecraft.zone.isLocked || access != null && access.allows(this.minecraft.ôÔ0000.id);
    }

    private void showEmptyState() {
        // Value 0 with ZONE_INFO asks the server for the zone details, which arrive in onPacket.
        this.sendPacket(new ModeSettingPacket(PacketType.ZONE_INFO, 0));
    }

    /**
     * Sends the delete request but does not change the list; the caller removes the entry locally.
     */
    private void deleteMarker(int id) {
        this.setHintText(strings[10]);
        this.sendPacket(new ModeSettingPacket(PacketType.DELETE_MARKER, id));
    }

    private void addMarker(String label) {
        this.setHintText(strings[11]);
        // The payload is the label, a newline, then the packed data of a fresh MarkerEntry, so new
        // markers start with default data. The server's ADD_MARKER reply adds the entry.
        this.sendPacket(new NamedStatePacket(PacketType.ADD_MARKER, label + strings[12] + new MarkerEntry(0, strings[13], strings[14]).getData()));
    }

    private void addGuest(String name) {
        this.setHintText(strings[15]);
        // The current mode digit is placed in front of the user name, so mode 1 and name "bob"
        // send "1bob".
        this.sendPacket(new NamedStatePacket(PacketType.ADD_GUEST, this.mode + name));
    }

    private void removeGuest(int userId) {
        this.setHintText(strings[16]);
        this.sendPacket(new ModeSettingPacket(PacketType.REMOVE_GUEST, userId));
    }

    /**
     * Gson decodes JSON numbers held as Object into doubles, so values such as "12.0" are parsed
     * as floats and truncated; 3.7 becomes 3. A missing key gives null, and toString then throws.
     */
    private int toInt(Object value) {
        return (int) Float.parseFloat(value.toString());
    }

    private void loadMarkers(String name) {
        // The TypeToken keeps the generic type so Gson builds a list of string-keyed maps, one per
        // JSON object.
        Type type = new TypeToken<List<Map<String, Object>>>(){}.getType();
        List<Map<String, Object>> list = this.gson.fromJson(name, type);
        // The target panel depends on the selected tab: the tab tagged "gmlist" fills
        // "markers_nz", and any other tab fills "markers".
        Panel parentWidget = (Panel) this.guiTree.findWidgetByName(this.rootNode.getSelectedTab().getTag().equals(strings[17]) ? strings[18] : strings[19]);
        // Rows are rebuilt from scratch each time, so a reply replaces the list and is not added
        // to it.
        parentWidget.clearChildren();
        for (Map<String, Object> map : list) {
            Panel marker = (Panel) parentWidget.addFromTemplate(strings[20]);
            marker.findWidgetByName(strings[21]).setLabel(map.get(strings[22]).toString());
            // Builds a position label of the form "(x, z)" from the truncated x and z fields.
            marker.findWidgetByName(strings[23]).setLabel(strings[24] + this.toInt(map.get(strings[25])) + strings[26] + this.toInt(map.get(strings[27])) + strings[28]);
            int userId = this.toInt(map.get(strings[29]));
            marker.setUserData(userId);
            marker.findWidgetById(122).setUserData(userId);
            // The remove button also stores the user id, so its click handler can send
            // REMOVE_GUEST without reaching the row.
            marker.findWidgetById(122).setEnabled(this.mode == 0 || this.minecraft.zone == null || this.minecraft.zone.hasMember(this.minecraft.ôÔ0000.id) || this.minecraft.ôÔ0000.isOp);
            if (marker.findWidgetById(123) != null) {
                int visible = this.toInt(map.get(strings[30]));
                marker.findWidgetById(123).setEnabled(this.minecraft.zone == null || this.minecraft.zone.hasMember(this.minecraft.ôÔ0000.id) || this.minecraft.ôÔ0000.isOp);
                marker.findWidgetById(123).setUserData(visible);
                // The icon index depends on the flag: visible 1 gives index 218 and visible 0
                // gives 219.
                marker.findWidgetById(123).setIcon(new GuiResource(219 - visible, strings[31]));
            }
            // The row is tagged "marker-" plus the user id, the same name the remove handler uses
            // to find and detach this row.
            marker.setTag(strings[32] + userId);
        }
    }

    /**
     * The local flag changes at once and the server is told with 1 or 0; no reply is awaited.
     */
    private void setPrivateFlag(boolean value) {
        this.privateFlag = value;
        this.sendPacket(new ModeSettingPacket(PacketType.PRIVATE_FLAG, value ? 1 : 0));
    }

    private void setGuestFlag(boolean value) {
        this.guestFlag = value;
        this.sendPacket(new ModeSettingPacket(PacketType.GUEST_FLAG, value ? 1 : 0));
    }

    private void setDefaultFlag(boolean value) {
        this.defaultFlag = value;
        this.sendPacket(new ModeSettingPacket(PacketType.DEFAULT_FLAG, value ? 1 : 0));
    }

    private void addBuilder(String name) {
        this.sendPacket(new NamedStatePacket(PacketType.ADD_BUILDER, name));
    }

    /**
     * The cached name changes before the server confirms it, so a later refresh shows the new name
     * whatever the outcome.
     */
    private void renameZone(String name) {
        this.zoneName = name;
        this.sendPacket(new NamedStatePacket(PacketType.RENAME_ZONE, name));
    }

    private void requestBuilders() {
        this.sendPacket(new ModeSettingPacket(PacketType.REQUEST_BUILDERS, 0));
    }

    /**
     * Requests the builders for the current page; the reply is handled under REQUEST_PAGE in
     * onPacket.
     */
    private void showEmptyList() {
        this.sendPacket(new ModeSettingPacket(PacketType.REQUEST_PAGE, this.page));
    }

    private void requestSave() {
        this.sendPacket(new ModeSettingPacket(PacketType.REQUEST_SAVE, 0));
    }

    /**
     * Writes into the hint label of the selected tab and enables that label only for non-empty
     * text, so an empty string hides an old message.
     */
    private void setHintText(String text) {
        this.rootNode.getSelectedTab().findWidgetByName(strings[33]).setLabel(text);
        this.rootNode.getSelectedTab().findWidgetByName(strings[34]).setEnabled(!text.isEmpty());
    }

    private void refreshZoneView() {
        SelectionList tabs = (SelectionList) this.guiTree.findWidgetById(20);
        // Extra entries are appended only while the list still has its three base entries, so
        // repeated refreshes do not duplicate them. The marker entry, when present, becomes index
        // 3 and the guest entry comes after it.
        if (tabs.getEntryCount() == 3) {
            if (this.minecraft.zone != null) {
                tabs.addEntry(-1, strings[35]);
            }
            if (this.canRemove) {
                tabs.addEntry(-1, strings[36]);
            }
        }
        Button privateButton = this.guiTree.findWidgetById(102);
        privateButton.enabled = this.protectFlag;
        privateButton.checked = this.privateFlag;
        Button guestButton = this.guiTree.findWidgetById(103);
        guestButton.enabled = this.canAdmin;
        guestButton.checked = this.guestFlag;
        Button pvpButton = this.guiTree.findWidgetById(104);
        // The PvP button only shows the flag's state and can never be clicked.
        pvpButton.enabled = false;
        pvpButton.checked = this.pvpFlag;
        Button defaultButton = this.guiTree.findWidgetById(112);
        defaultButton.enabled = this.mobFlag;
        defaultButton.checked = this.defaultFlag;
        this.ownerField.setText(this.ownerName);
        this.zoneField.setText(this.zoneName);
        this.guiTree.findWidgetByName(strings[37]).setEnabled(this.canEdit);
        this.guiTree.findWidgetById(107).setEnabled(this.buildFlag);
        ((TextInputField) this.guiTree.findWidgetByName(strings[38])).enabled = this.buildFlag;
        this.guiTree.findWidgetById(108).setEnabled(this.fireFlag);
        ((TextInputField) this.guiTree.findWidgetByName(strings[39])).enabled = this.fireFlag;
        this.guiTree.findWidgetById(109).setEnabled(this.canEdit && this.minecraft.zone != null && this.minecraft.zone.isOwnerOfZone());
        this.guiTree.findWidgetByName(strings[40]).setLabel(this.posX + strings[41] + this.posY + strings[42] + this.posZ);
        this.guiTree.findWidgetByName(strings[43]).setLabel(this.spawnX + strings[44] + this.spawnY + strings[45] + this.spawnZ);
        this.guiTree.findWidgetByName(strings[46]).setLabel(this.sizeX + strings[47] + this.sizeY + strings[48] + this.sizeZ);
        // "-" means there is no rent date: the label then shows "---", and the button below stays
        // disabled.
        if (!this.rentDate.equals(strings[49])) {
            SimpleDateFormat format = new SimpleDateFormat(strings[50]);
            try {
                Date date = format.parse(this.rentDate);
                // highlight the rent date when less than five days remain
                date.setTime(date.getTime() - 432000000L);
                // With a rent date of 10.06 the shifted time is 05.06, so the label turns red from
                // 05.06 onward. A date that can't be parsed is logged and left uncolored.
                if (date.before(new Date())) {
                    this.guiTree.findWidgetByName(strings[51]).setAllStateColors(-43691);
                }
            } catch (ParseException e) {
                Logger.getLogger(ZoneEditor.class.getName()).log(Level.SEVERE, null, e);
            }
            this.guiTree.findWidgetByName(strings[52]).setLabel(this.rentDate);
        } else {
            this.guiTree.findWidgetByName(strings[53]).setLabel(strings[54]);
        }
        // Button 111 needs both a real rent date and edit rights.
        this.guiTree.findWidgetById(111).setEnabled(!this.rentDate.equals(strings[55]) && this.canEdit);
        // Only the zone owner, matched by id, or an operator can use button 120.
        this.guiTree.findWidgetById(120).setEnabled(this.ownerId == this.minecraft.ôÔ0000.id || this.minecraft.ôÔ0000.isOp);
        this.updateMarkerList();
    }

    private void updatePagination() {
        Button yp;
        Button yn;
        yn = this.guiTree.findWidgetById(105);
        // Both pager tooltips read "Page" plus a number; on page 0 the back button instead shows
        // the "no entries" text.
        yn.enabled = this.page > 0;
        yn.setTooltip(this.page == 0 ? strings[56] : strings[57] + (this.page - 1));
        yp = this.guiTree.findWidgetById(106);
        // pages hold 20 entries each
        yp.enabled = this.builders.size() - this.page * 20 >= 20;
        yp.setTooltip(strings[58] + (this.page + 1));
    }

    private void updateMarkerList() {
        Panel parentWidget = (Panel) this.guiTree.findWidgetByName(strings[59]);
        parentWidget.clearChildren();
        boolean isOwner = this.minecraft.zone != null && this.minecraft.zone.isOwner();
        for (MarkerEntry marker : this.markers) {
            Panel panel = (Panel) parentWidget.addFromTemplate(strings[60]);
            panel.findWidgetByName(strings[61]).setLabel(marker.label);
            // A marker can be deleted by an editor or by the player whose id matches the marker's
            // id; editing also needs zone ownership.
            panel.findWidgetById(100).setEnabled(this.canEdit || marker.id == this.minecraft.ôÔ0000.id);
            panel.findWidgetById(100).setUserData(marker.id);
            panel.findWidgetById(99).setEnabled(this.canEdit && isOwner);
            panel.findWidgetById(99).setUserData(marker.id);
        }
    }

    private void updateBuilderList() {
        Panel parent = (Panel) this.guiTree.findWidgetByName(strings[62]);
        parent.clearChildren();
        // Shows indexes page*20 up to the smaller of page*20+20 and the list size; for page 1 with
        // 27 builders that is indexes 20 to 26.
        for (int i = this.page * 20; i < Math.min(this.page * 20 + 20, this.builders.size()); ++i) {
            MarkerEntry builder = this.builders.get(i);
            Panel panel = (Panel) parent.addFromTemplate(strings[63]);
            panel.findWidgetByName(strings[64]).setLabel(builder.label);
            panel.findWidgetByName(strings[65]).setLabel(builder.owner);
        }
    }

    @Override
    protected void onSelectionChanged(Button source) {
        // Navigation buttons come first; the second chain below also runs for every click, so each
        // id must match at most one branch across the two chains.
        if (source.id == 12) {
            this.rootNode.setSelectedIndex(1);
        } else if (source.id == 140 || source.id == 13) {
            // Ids 140 and 13 open the same full action screen, as do 141 and 14 for the partial
            // one.
            this.minecraft.displayGuiScreen(new ZoneActionPacket(ZoneAction.Kind.FULL));
        } else if (source.id == 141 || source.id == 14) {
            this.minecraft.displayGuiScreen(new ZoneActionPacket(ZoneAction.Kind.PARTIAL));
        } else if (source.id == 15) {
            this.minecraft.displayGuiScreen(new ZoneActionPacket(ZoneAction.Kind.GUEST));
        } else if (source.id == 16) {
            this.rootNode.setSelectedIndex(2);
            this.mode = 0;
            this.sendPacket(new ModeSettingPacket(PacketType.LOAD_MARKERS, 0));
        } else if (source.id == 20) {
            TabPanel panel = (TabPanel) this.guiTree.findWidgetByName(strings[66]);
            // Without a zone no marker entry is added, so list index 3 holds the guest entry,
            // whose panel is index 4; the remap keeps list and panel in step.
            this.selectedTab = ((SelectionList) source).getSelected();
            if (this.selectedTab == 3 && this.minecraft.zone == null) {
                this.selectedTab = 4;
            }
            panel.setSelectedIndex(this.selectedTab);
            // Tab 3 loads the guest list in mode 1, whose add panel only members or operators may
            // use.
            if (this.selectedTab == 3) {
                this.mode = 1;
                this.sendPacket(new ModeSettingPacket(PacketType.LOAD_MARKERS, 1));
                this.guiTree.findWidgetByName(strings[67]).setEnabled(this.minecraft.zone != null && this.minecraft.zone.hasMember(this.minecraft.ôÔ0000.id) || this.minecraft.ôÔ0000.isOp);
            } else if (this.selectedTab == 4) {
                // Tab 4 always restarts at page 0, and asks the server only when no builders are
                // cached.
                this.page = 0;
                if (this.builders.isEmpty()) {
                    this.showEmptyList();
                } else {
                    this.updateBuilderList();
                }
                this.updatePagination();
            }
            this.setHintText(strings[68]);
        }
        if (source.id == 98) {
            this.saveMarkers();
        } else if (source.id == 99) {
            this.editMarker((Integer) source.getUserData());
        } else if (source.id == 100) {
            // The entry is removed locally right after the delete request, then the list is
            // redrawn. The loop stops at the first match, so the list is not modified while
            // iteration goes on.
            int markerId = (Integer) source.getUserData();
            this.deleteMarker(markerId);
            for (MarkerEntry marker : this.markers) {
                if (marker.id != markerId) continue;
                this.markers.remove(marker);
                break;
            }
            this.updateMarkerList();
        } else if (source.id == 101) {
            this.addMarker(this.guiTree.findWidgetByName(strings[69]).toString());
        } else if (source.id == 102) {
            // The row's checked state is flipped first, and the new state is both stored and sent
            // to the server.
            SettingsRowWidget row = (SettingsRowWidget) source;
            row.checked = !row.checked;
            this.setPrivateFlag(row.checked);
        } else if (source.id == 103) {
            SettingsRowWidget row = (SettingsRowWidget) source;
            row.checked = !row.checked;
            this.setGuestFlag(row.checked);
        } else if (source.id == 112) {
            SettingsRowWidget row = (SettingsRowWidget) source;
            row.checked = !row.checked;
            this.setDefaultFlag(row.checked);
        } else if (source.id == 105) {
            // Going back only re-slices cached entries; no request is sent.
            --this.page;
            this.updateBuilderList();
            this.updatePagination();
        } else if (source.id == 106) {
            ++this.page;
            // When the new page starts exactly at the end of the cached list, it is fetched from
            // the server. With 40 builders, moving to page 2 gives 40 == 2*20, so REQUEST_PAGE 2
            // is sent.
            if (this.builders.size() == this.page * 20) {
                this.showEmptyList();
            } else {
                this.updateBuilderList();
            }
            this.updatePagination();
        } else if (source.id == 107) {
            // Opens confirmation dialog 1; its result is handled in onWidgetLoaded, which sends
            // ADD_BUILDER.
            this.openScreen(1, strings[70], new String[] { strings[71] });
        } else if (source.id == 108) {
            this.renameZone(this.guiTree.findWidgetByName(strings[72]).toString());
        } else if (source.id == 109) {
            this.requestBuilders();
        } else if (source.id == 110) {
            // The zone owner gets the "removecity" dialog. Other players get "removeguestzone"
            // only if an access rule allows them and the zone is unlocked; otherwise confirmation
            // dialog 2 is shown.
            if (this.minecraft.zone != null) {
                if (this.minecraft.zone.isOwner()) {
                    Screen dialog = new Screen(this.minecraft.ôÔ0000.inventory, strings[73]);
                    dialog.setLayout(new ZoneDeleteHandler());
                    this.minecraft.displayGuiScreen(dialog);
                } else {
                    AccessRule access = this.minecraft.permissions.rules.resolve(this.minecraft.ôÔ0000.worldName, this.minecraft.ôÔ0000.group, this.minecraft.ôÔ0000.rank);
                    if (access == null || !access.allows(this.minecraft.ôÔ0000.id) || this.minecraft.zone.isLocked) {
                        this.openScreen(2, strings[75], new String[] { strings[76] });
                    } else {
                        Screen dialog = new Screen(this.minecraft.ôÔ0000.inventory, strings[74]);
                        dialog.setLayout(new ZoneDeleteHandler());
                        this.minecraft.displayGuiScreen(dialog);
                    }
                }
            }
        } else if (source.id == 111) {
            this.requestSave();
        } else if (source.id == 120) {
            if (this.minecraft.zone != null) {
                // The first matching role decides: full for the zone owner, partial for a guest,
                // guest-kind for an owner, and no screen at all otherwise.
                ZoneAction.Kind type = this.minecraft.zone.isOwnerOfZone() ? ZoneAction.Kind.FULL : (this.minecraft.zone.isGuest() ? ZoneAction.Kind.PARTIAL : (!this.minecraft.zone.isOwner() ? null : ZoneAction.Kind.GUEST));
                if (type != null) {
                    this.minecraft.displayGuiScreen(new ZoneActionPacket(type, this.minecraft.zone.name, this.minecraft.zone.zoneId));
                }
            }
        } else if (source.id == 121) {
            // The name is taken from the sibling input field and trimmed; a blank name sends
            // nothing and leaves the field alone.
            String user = source.getParent().findWidgetByName(strings[77]).toString().trim();
            if (!user.isEmpty()) {
                this.addGuest(user);
                source.getParent().findWidgetByName(strings[78]).setLabel(strings[79]);
            }
        } else if (source.id == 122) {
            // After REMOVE_GUEST is sent, the row is taken out of whichever guest panel the
            // current tab uses, found by its "marker-" tag.
            int userId = (Integer) source.getUserData();
            this.removeGuest(userId);
            ((Panel) this.guiTree.findWidgetByName(this.rootNode.getSelectedTab().getTag().equals(strings[80]) ? strings[81] : strings[82])).removeChild(this.guiTree.findWidgetByName(strings[83] + userId));
        } else if (source.id == 123) {
            // toggles the visibility of the marker row
            int userId = (Integer) source.getParent().getUserData();
            // Subtracting from 1 flips 0 and 1, and the icon index moves between 219 and 218 to
            // match.
            int visible = 1 - (Integer) source.getUserData();
            source.setUserData(visible);
            source.setIcon(new GuiResource(219 - visible, strings[84]));
            // Sends the row's user id with the new visibility value as an int pair.
            this.sendPacket(new PacketWindowItems(PacketType.ADD_GUEST, new int[] { userId, visible }));
        }
    }

    @Override
    public void onWidgetLoaded(int id, Button widget) {
        // Only widget id 0 of a confirmation dialog acts. Dialog 1 sends the builder name, and
        // dialog 2 sends the removal chat command and closes the screen.
        if (widget.id == 0) {
            switch (id) {
                case 1: {
                    this.addBuilder(this.guiTree.findWidgetByName(strings[85]).toString());
                    break;
                }
                case 2: {
                    this.minecraft.ôÔ0000.sendChatMessage(strings[86]);
                    this.minecraft.ôÔ0000.closeScreen();
                }
            }
        }
    }

    @Override
    public void onPacket(Packet packet) {
        // Packet id 5 carries a NamedStatePacket and id 9 a StatusPacket, whose text goes to the
        // hint label.
        if (packet.getId() == 5) {
            NamedStatePacket state = (NamedStatePacket)packet;
            if (state.type == PacketType.ZONE_INFO) {
                // Fields are newline-separated and part 0 is ignored: 1 is the name, 2 the owner
                // id, 3 the owner name, 4 the flags, 5 to 7 are "x:y:z" triples for position, size
                // and spawn, 8 holds the markers and 9, if present, the rent date.
                String[] parts = state.name.split(strings[87]);
                this.zoneName = parts[1];
                this.ownerId = Integer.parseInt(parts[2]);
                this.ownerName = parts[3];
                // zone settings are packed as a bit mask
                int flags = Integer.parseInt(parts[4]);
                // For example, flags 35 (32+2+1) sets guestFlag, privateFlag and canEdit; bit 8 is
                // not read.
                this.guestFlag = (flags & 1) > 0;
                this.privateFlag = (flags & 2) > 0;
                this.pvpFlag = (flags & 4) > 0;
                this.canRemove = (flags & 16) > 0;
                this.canEdit = (flags & 32) > 0;
                this.canAdmin = (flags & 64) > 0;
                this.protectFlag = (flags & 128) > 0;
                this.fireFlag = (flags & 256) > 0;
                this.buildFlag = (flags & 512) > 0;
                this.defaultFlag = (flags & 1024) > 0;
                this.mobFlag = (flags & 2048) > 0;
                String[] posParts = parts[5].split(strings[88]);
                this.posX = Integer.parseInt(posParts[0]);
                this.posY = Integer.parseInt(posParts[1]);
                this.posZ = Integer.parseInt(posParts[2]);
                String[] sizeParts = parts[6].split(strings[89]);
                this.sizeX = Integer.parseInt(sizeParts[0]);
                this.sizeY = Integer.parseInt(sizeParts[1]);
                this.sizeZ = Integer.parseInt(sizeParts[2]);
                String[] spawnParts = parts[7].split(strings[90]);
                this.spawnX = Integer.parseInt(spawnParts[0]);
                this.spawnY = Integer.parseInt(spawnParts[1]);
                this.spawnZ = Integer.parseInt(spawnParts[2]);
                // Each entry is "id:label[:data]". Entries with fewer than two fields are skipped.
                // Markers from this reply replace the existing list.
                String[] entries = parts[8].split(strings[91]);
                this.markers.clear();
                for (String part : entries) {
                    String[] array = part.split(strings[92]);
                    // "7:Home:12" gives id 7, label "Home" and data parsed from "12".
                    if (array.length >= 2) {
                        MarkerEntry entry = new MarkerEntry(Integer.parseInt(array[0]), array[1], strings[93]);
                        if (array.length > 2) {
                            entry.parseData(array[2]);
                        }
                        this.markers.add(entry);
                        continue;
                    }
                }
                // Without part 9 the previous rent date is kept, which is "-" on a new screen.
                if (parts.length > 9) {
                    this.rentDate = parts[9];
                }
                this.refreshZoneView();
            } else if (state.type == PacketType.ADD_MARKER) {
                // Same "id:label[:data]" form as a ZONE_INFO entry. The entry is appended, and the
                // input field is cleared for the next name.
                String[] parts = state.name.split(strings[94]);
                MarkerEntry entry = new MarkerEntry(Integer.parseInt(parts[0]), parts[1], strings[95]);
                if (parts.length > 2) {
                    entry.parseData(parts[2]);
                }
                this.markers.add(entry);
                this.updateMarkerList();
                ((TextInputField) this.rootNode.findWidgetByName(strings[96])).setText(strings[97]);
            } else if (state.type == PacketType.REQUEST_PAGE) {
                // Each non-empty line is "id|label|owner". Entries are appended, so the pager can
                // reach pages fetched earlier, and the view is redrawn after each one.
                for (String part : state.name.split(strings[98])) {
                    if (part.isEmpty()) continue;
                    String[] array = part.split(strings[99]);
                    this.builders.add(new MarkerEntry(Integer.parseInt(array[0]), array[1], array[2]));
                    this.updateBuilderList();
                }
                this.updatePagination();
            } else if (state.type == PacketType.LOAD_MARKERS) {
                this.loadMarkers(state.name);
            }
        } else if (packet.getId() == 9) {
            this.setHintText(((StatusPacket)packet).text);
        }
    }

    @Override
    protected void keyTyped(char code, int key) {
        // && binds tighter than ||: key code 1 always closes the screen, while the inventory key
        // closes it only when no text field has focus.
        if (key == 1 || key == this.minecraft.privateObject.inventoryKey.keyCode && !this.hasSelectedFocus()) {
            this.minecraft.ôÔ0000.closeScreen();
        }
        super.keyTyped(code, key);
    }

    private void editMarker(int markerId) {
        MarkerEntry marker = null;
        for (MarkerEntry m : this.markers) {
            if (m.id != markerId) continue;
            marker = m;
            break;
        }
        // Entries that are missing or not editable open nothing.
        if (marker != null && marker.editable) {
            // The dialog edits a copy of the marker's data, so cancelling leaves the entry
            // unchanged.
            this.minecraft.displayGuiScreen(new ActionDialog(this, marker.label + strings[100], null, markerId, ACTION_NAMES, marker.copyData(), new ActionDialog.Callback(){

                @Override
                public void onClose(ActionDialog dialog, boolean action) {
                    // A true action flag discards the dialog; only a false one applies its data.
                    if (action) {
                        return;
                    }
                    MarkerEntry marker = null;
                    // The entry is looked up again by the dialog's marker id, since a ZONE_INFO
                    // reply may have rebuilt the list while the dialog was open.
                    for (MarkerEntry m : ZoneEditor.this.markers) {
                        if (m.id != dialog.markerId) continue;
                        marker = m;
                        break;
                    }
                    if (marker != null) {
                        marker.setData(dialog.data);
                        // The entry's data is packed into one int and sent with its id as
                        // UPDATE_MARKER.
                        ZoneEditor.this.sendPacket(new PacketWindowItems(PacketType.UPDATE_MARKER, new int[] { marker.id, marker.getData() }));
                    }
                }
            }));
        }
    }

    private void saveMarkers() {
        // Edits the default data that every new marker starts with.
        this.minecraft.displayGuiScreen(new ActionDialog(this, strings[101], null, 0, ACTION_NAMES, MarkerEntry.DATA, new ActionDialog.Callback(){

            @Override
            public void onClose(ActionDialog dialog, boolean action) {
                if (action) {
                    return;
                }
                // The values are copied into the existing static array rather than assigning a new
                // one, so every holder of MarkerEntry.DATA sees them.
                System.arraycopy(dialog.data, 0, MarkerEntry.DATA, 0, dialog.data.length);
            }
        }));
    }

    private static void initStrings20() {
        strings = new String[]{"", "", "-", "zonecontrol", "tabs", "owner", "zonename", "[a-zA-Z0-9\\-\\=а-яА-Я ]{1,32}", "newbuilder", "", "", "", "\n", "", "", "", "", "gmlist", "markers_nz", "markers", "item", "title", "title", "pos", "(", "x", ",", "z", ")", "id", "visible", "icons16.png", "marker-", "error", "error", "Метки", "Гости", "panelbuilder", "owner", "zonename", "coords", ",", ",", "spawn", ",", ",", "size", ",", ",", "-", "dd.MM.yyyy", "rent_date", "rent_date", "rent_date", "---", "-", "(нет записей)", "Страница ", "Страница ", "builders", "builder", "login", "guests", "guest", "login", "date", "zonetabs", "mark-panel", "", "newbuilder", "Вы уверены, что хотите изменить владельца зоны?", "Отменить", "zonename", "removecity", "removeguestzone", "Вы уверены, что хотите удалить текущую зону?", "Отменить", "newmarker", "newmarker", "", "gmlist", "markers_nz", "markers", "marker-", "icons16.png", "owner", "/removezone", "\n", ":", ":", ":", "\\|", ":", "", ":", "", "newbuilder", "", "\n", "\\|", " позволено:", "Параметры по умолчанию:", "ломать", "строить", "лить жидкость", "взрывать NTNT", "ставить дом", "ставить объект", "добавлять/удалять строителей"};
    }

    static {
        ZoneEditor.initStrings20();
        // ACTION_NAMES reads entries 102 to 108 of the table, so the table has to be built first.
        ACTION_NAMES = new String[]{strings[102], strings[103], strings[104], strings[105], strings[106], strings[107], strings[108]};
    }
}
