/*
 * Shows a player list that asks the server for tab-list data when set up and then periodically,
 * rebuilding its rows whenever a packet with id 2 arrives. resetSelection loads the panel and sets
 * tabMenu, which onPacket needs, so it must run before any packet is handled. Each incoming line
 * becomes a row built from a named template whose child widgets are filled by tag. Textured
 * children store a nickname as user data, and onSelectionChanged turns that nickname into a
 * prefilled chat screen.
 */
package net.A.io;

import java.util.List;

import net.brarezo.render.Object.ListWidget;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brironor.ui.widget.TabMenu;
import net.brarezo.widget.TexturedButton;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.Packet;
import net.brironor.network.packet.MenuPacket;
import net.ixtero.packet.PacketType;
import net.brironor.network.packet.TabListPacket;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.lannonia.for_.Language;
import net.brironor.ui.NameTable;
import net.ui.PanoramaMenu;
import net.brironor.ui.StringInputScreen;
import net.ui.TabbedScreen;

public class TabListFormatter extends PanoramaMenu {

    /**
     * Counts ticks since the last request; tick sets it back to 0 after each request.
     */
    private int refreshTicks;
    /**
     * Null until resetSelection finds the players widget in the loaded panel.
     */
    private TabMenu tabMenu;

    private static String[] strings30;

    static {
        initStrings();
    }

    public TabListFormatter(TabbedScreen parent) {
        super(parent);
        refreshTicks = 0;
    }

    @Override
    public void onPacket(Packet object) {
        // The cast below relies on every packet with id 2 being a TabListPacket.
        if (object.getId() == 2) {
            TabListPacket tabPacket = (TabListPacket) object;
            // clearChildren() drops all rows, so the scroll position is saved first and put back after the
            // rebuild. Without this, every periodic refresh would jump the view.
            int tabMenuScroll = tabMenu.getScrollOffset();
            tabMenu.clearChildren();
            applyTabEntries(tabPacket.lines);
            tabMenu.setScrollOffset(tabMenuScroll);
        }
    }

    /**
     * The first line names the header widget, and every later line is one row of fields split on
     * "\0", the first naming the row template. Two fields make a names row, 3 to 6 a short row,
     * and 8 or more a full row. The caller's list is modified, and an empty list throws.
     */
    private void applyTabEntries(List<String> list) {
        // The first line names the header widget to show
        Button header = tabMenu.findWidgetByName(list.get(0));
        // A missing header is only logged; the rows are still built.
        if (header == null) {
            Minecraft.logger.warning(strings30[0] + list.get(0));
        } else {
            header.setEnabled(true);
        }
        // This removes the header from the packet's own list, so only row lines remain for the
        // loop.
        list.remove(0);
        for (String s : list) {
            // Each line is split on the NUL character, and lineData[0] names the template that
            // addFromTemplate copies for the new row.
            String[] lineData = s.split(strings30[1]);
            Button button = tabMenu.addFromTemplate(lineData[0]);
            if (lineData.length == 2) {
                // Field 1 holds tab-separated names. Each name is translated, the results are
                // joined with no separator, and the label gets a leading space, e.g. "a\tb"
                // becomes " " + translate(a) + translate(b).
                String[] names = lineData[1].split(strings30[2]);
                StringBuilder nicks = new StringBuilder();
                for (String name : names) {
                    nicks.append(Language.getInstance().translate(name));
                }
                button.setLabel(strings30[3] + nicks.toString());
            } else if (lineData.length > 2 && lineData.length < 7) {
                // Children are walked in order. i counts every child, textured ones included, and
                // each non-textured child takes field i+1 as its label.
                Panel template = (Panel) button;
                int i = 0;
                // Each textured child gets whatever nickname holds when it is visited. A textured
                // child placed after the nick child therefore gets that child's label.
                String nickname = strings30[4];
                for (Button b : template.getChildren()) {
                    if (b instanceof TexturedButton) {
                        b.setUserData(nickname);
                    } else {
                        String label = lineData[i + 1];
                        if (b.getTag().equals(strings30[5])) {
                            // The ping field must parse as an integer, or this throws
                            // NumberFormatException. Below 200 the label gets §2, 200 to 399 keeps
                            // the bare number, 400 to 1199 gets §c and 1200 or more gets §4, e.g.
                            // 450 becomes "§c450".
                            int ping = Integer.parseInt(label);
                            if (ping < 200) {
                                label = strings30[6] + label;
                            } else if (ping >= 400) {
                                if (ping < 1200) {
                                    label = strings30[7] + label;
                                } else {
                                    label = strings30[8] + label;
                                }
                            }
                        } else if (b.getTag().equals(strings30[9])) {
                            label = formatDuration(Integer.parseInt(label));
                        } else if (b.getTag().equals(strings30[10])) {
                            // The afk value is divided by 5 before formatting, e.g. 300 becomes 60
                            // and shows as "1м 0c".
                            label = formatDuration(Integer.parseInt(label)/5);
                        } else if (b.getTag().equals(strings30[11])) {
                            label = strings30[12] + label;
                        }
                        // This check stands apart from the chain above. nickname keeps the plain
                        // label, and the shown label gets a leading space.
                        if (b.getTag().equals(strings30[13])) {
                            nickname = label;
                            label = strings30[14]+label;
                        }
                        b.setLabel(label);
                    }
                    i++;
                }
                // Highlight the local player's own row
                if (!nickname.startsWith(strings30[15]) && nickname.equals(minecraft.ôÔ0000.displayName) ||
                        nickname.startsWith(strings30[16]) && nickname.substring(2).equals(minecraft.ôÔ0000.displayName)) {
                    button.setDefaultRenderer(new ListWidget(0x8020C020));
                }
            } else if (lineData.length > 7) {
                // Full rows read fixed positions: 1 nick, 2 display name, 3 ping text, 4 afk
                // value, 5 level, 6 deaths, 7 kills. afkTime is the afk value divided by 5, so the
                // threshold of 30 below matches a raw value of 150.
                Panel template = (Panel) button;
                String nickName = lineData[1];
                String dispName = lineData[2];
                String pingString = lineData[3];
                int afkTime = Integer.parseInt(lineData[4])/5;
                String level = lineData[5];
                String deathStr = lineData[6];
                String kills = lineData[7];
                // Each of fields 8 to 10 is read only when it arrives. Otherwise the
                // language index is 0 and the game type and status are empty. afkState is 0 unless
                // field 11 exists.
                int language = Integer.parseInt(lineData.length > 8 ? lineData[8] : strings30[17]);
                String gameType = lineData.length > 9 ? lineData[9] : strings30[18];
                String playerStatus = lineData.length > 10 ? lineData[10] : strings30[19];
                int afkState = lineData.length > 11 ? Integer.parseInt(lineData[11]) : 0;
                for (Button b : template.getChildren()) {
                    String label = strings30[24];
                    if (b instanceof TexturedButton) {
                        b.setUserData(dispName);
                        // Children with ids 13, 14 and 15 get AFK tooltips, and exactly one is
                        // enabled: 14 when afkTime is 30 or more; otherwise 15 when afkState is 2,
                        // else 13. The tooltip of 15 also appends " (заморозка)".
                        if (b.id == 13) {
                            b.setEnabled(afkTime < 30 && afkState != 2);
                            b.setTooltip(strings30[20] + formatDuration(afkTime));
                        } else if (b.id == 14) {
                            b.setEnabled(afkTime >= 30);
                            b.setTooltip(strings30[21] + formatDuration(afkTime));
                        } else if (b.id == 15) {
                            b.setEnabled(afkTime < 30 && afkState == 2);
                            b.setTooltip(strings30[22] + formatDuration(afkTime) + strings30[23]);
                        }
                    } else {
                        if (b.getTag().equals(strings30[25])) {
                            int ping = Integer.parseInt(kills);
                            if (ping < 200) {
                                label = strings30[26] + kills;
                            } else if (ping < 400) {
                                label = kills;
                            } else if (ping < 1200) {
                                label = strings30[27] + kills;
                            } else {
                                label = strings30[28] + kills;
                            }
                        } else if (b.getTag().equals(strings30[29])) {
                            label = formatDuration(Integer.parseInt(pingString));
                        } else if (b.getTag().equals(strings30[30])) {
                            label = formatDuration(afkTime);
                        } else if (b.getTag().equals(strings30[31])) {
                            label = strings30[32] + nickName;
                        } else if (b.getTag().equals(strings30[33])) {
                            // language indexes NameTable.names directly, so a value outside the
                            // array's range throws.
                            label = NameTable.names[language];
                        } else if (b.getTag().equals(strings30[34])) {
                            // The label is built as §2 + gameType + §7 + "/" + §c + playerStatus,
                            // e.g. game type A and status B give "§2A§7/§cB".
                            label = strings30[35] + gameType + strings30[36] + strings30[37] + strings30[38] + playerStatus;
                        } else if (b.getTag().equals(strings30[39])) {
                            label = deathStr;
                        } else if (b.getTag().equals(strings30[40])) {
                            label = level;
                        }
                        // Separate from the chain above: the nick label is the display name with a
                        // leading space.
                        if (b.getTag().equals(strings30[41])) {
                            label = strings30[42] + dispName;
                        }
                        b.setLabel(label);
                    }
                }
                // Highlight the local player's own row
                if (!dispName.startsWith(strings30[43]) && dispName.equals(minecraft.ôÔ0000.displayName) ||
                        dispName.startsWith(strings30[44]) && dispName.substring(2).equals(minecraft.ôÔ0000.displayName)) {
                    button.setDefaultRenderer(new ListWidget(0x8020C020));
                }
            }
        }
    }

    /**
     * Splits the count i into seconds (i mod 60), minutes (i / 60 mod 60) and hours (i / 3600).
     * The minute part is added when minutes or hours are nonzero, and the hour part when hours are
     * nonzero. For example 3725 gives "1ч 2м 5c", and 59 gives "59c".
     */
    private String formatDuration(int i) {
        int sec = i % 60;
        int min = Math.round(i / 60) % 60;
        int hrs = Math.round(i / 3600);
        String time = String.valueOf(sec) + strings30[45];
        if (min > 0 || hrs > 0) {
            time = String.valueOf(min) + strings30[46] + time;
        }
        if (hrs > 0) {
            time = String.valueOf(hrs) + strings30[47] + time;
        }
        return time;
    }

    @Override
    public void resetSelection() {
        // Widgets are cleared before the base setup runs. Then the panel named players is loaded,
        // its players widget becomes tabMenu, and a first request is sent.
        widgets.clear();
        super.resetSelection();
        tabMenu = (TabMenu) loadPanel(strings30[48]).findWidgetByName(strings30[49]);
        requestTabList();
    }

    @Override
    public void tick() {
        super.tick();
        // The old value is compared before the increment, so the request fires when the count was
        // 41, i.e. every 42 ticks.
        if (refreshTicks++ > 40) {
            requestTabList();
            refreshTicks = 0;
        }
    }

    private void requestTabList() {
        // The reply comes back through onPacket as a packet with id 2.
        sendPacket(new ModeSettingPacket(PacketType.TAB_LIST, GameSettings.TAB_SETTING));
    }

    private void sendChat(String msg) {
        // The screen is displayed first and then prefilled, so the user can edit the text before
        // sending.
        StringInputScreen textBox = new StringInputScreen();
        minecraft.displayGuiScreen(textBox);
        textBox.setText(msg);
    }

    @Override
    protected void onSelectionChanged(Button button) {
        super.onSelectionChanged(button);
        // 101 closes the screen. 10 and 11 prefill "/msg " or "/black " plus the nickname with §
        // colour codes removed and a trailing space, e.g. "§aBob" gives "/msg Bob ". 12 replaces
        // each %name% in the session chat text with the stripped nickname.
        if (button.id == 101) {
            minecraft.displayGuiScreen(null);
        } else if (button.id == 10) {
            String nick = button.getUserData().toString();
            sendChat(strings30[50] + nick.replaceAll(strings30[51], strings30[52]) + strings30[53]);
        } else if (button.id == 11) {
            String nick = button.getUserData().toString();
            sendChat(strings30[54] + nick.replaceAll(strings30[55], strings30[56]) + strings30[57]);
        } else if (button.id == 12) {
            String nick = button.getUserData().toString();
            sendChat(minecraft.session.chatText.replaceAll(strings30[58], nick.replaceAll(strings30[59], strings30[60])));
        }
    }

    private static void initStrings() {
        strings30 = new String[]{
                "Header for players GUI not found: ",
                "\0",
                "\t",
                " ",
                "",
                "ping",
                "§2",
                "§c",
                "§4",
                "time",
                "afk",
                "filter",
                " §a",

                "nick",
                " ",
                "§",
                "§",
                "0",
                "",
                "",
                "AFK: ",
                "AFK: ",
                "AFK: ",
                " (заморозка)",
                "",
                "ping",
                "§2",
                "§c",
                "§4",
                "time",
                "afk",
                "filter",
                " §a",
                "prof",
                "level",
                "§2",
                "§7",
                "/",
                "§c",
                "die",
                "kill",
                "nick",
                " ",
                "§",
                "§",
                "c",
                "м ",
                "ч ",
                "players",
                "players",
                "/msg ",
                "§[0-9a-f]",
                "",
                " ",
                "/black ",
                "§[0-9a-f]",
                "",
                " ",
                "%name%",
                "§[0-9a-f]",
                ""
        };
    }
}
