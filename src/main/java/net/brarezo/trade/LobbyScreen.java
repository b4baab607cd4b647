/*
 * Runs a lobby screen that turns server text into widget lists and turns widget actions back into
 * packets. onPacket sends each reply to a builder: GAME_TYPES fills the game-type buttons,
 * NEW_GAME the new-game option menu, GAME_LIST the open games, and JOIN the joined game's players
 * and options. The builders parse newline-separated records of tab-separated fields. They store
 * action strings such as newgame(3) in widget user data, and handleAction receives these as a tag
 * and params and sends the matching packet. Widgets are found in the root panel by name or numeric
 * id, and all literal text comes from the static strings table by position.
 */
package net.brarezo.trade;

import net.garrobex.data.Buffer;
import net.garrobex.gui.BaseScreen;
import net.garrobex.gui.UiContext;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.garrobex.gui.widget.Select;
import net.garrobex.gui.widget.TabbedPanel;
import net.garrobex.gui.widget.Tabs;
import net.garrobex.gui.widget.Widget;
import net.lannonia.for_.Language;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.ixtero.packet.NamedStatePacket;
import net.minecraft.B.xab;

public class LobbyScreen extends BaseScreen
{
    /**
     * Filled once by the static block and read only by fixed index, so inserting or removing an
     * entry shifts every later lookup; equal values such as newline appear in several slots
     * because each use has its own index.
     */
    private static String[] strings;
    public LobbyScreen(UiContext ui, Buffer buffer)
    {
        super(ui, buffer);
    }

    @Override
    public void onOpen(UiContext ui)
    {
        super.onOpen(ui);

        // Widget 8 is enabled only when xab.ÓÕ0000 holds 122 or 5, checked again on every opening
        // after the base class has run.
        ui.getRootPanel().findWidgetById(8).setEnabled(xab.ÓÕ0000 == 122 || xab.ÓÕ0000 == 5);
    }

    /**
     * Builds one button per record; field 1 is translated under the game. prefix for the label and
     * field 0 goes into newgame(...). For example the record 3, tab, race gives a button labelled
     * by the translation of game.race with action newgame(3), which handleAction sends as NEW_GAME
     * with value 3. Button ids count up from 1.
     */
    private void buildGameList(String list)
    {
        Panel panel = (Panel)this.ui.getRootPanel().findWidgetByName(strings[0]);
        // Clearing children and scroll first makes a repeated reply replace the list instead of
        // appending to it.
        panel.clearChildren();
        panel.resetScroll();

        int tag = 1;

        for (String e : list.split(strings[1]))
        {
            String[] as = e.split(strings[2]);
            // Each record needs at least two fields, since as[1] is read unconditionally.
            Button button = new Button(tag++, 0, 0, 82, 20,
                    Language.getInstance().translate(strings[3] + as[1]));
            button.setMargins(Button.Margin.DEFAULT);
            button.setUserData(strings[4] + as[0] + strings[5]);

            panel.addChild(button);
        }
    }

    private void buildGameMenu(String params)
    {
        Tabs tabs = (Tabs)this.ui.getRootPanel().findWidgetByName(strings[6]);
        // The newgame tab is selected before the menu is filled.
        tabs.selectByName(strings[7]);

        Panel panel = (Panel)this.ui.getRootPanel().findWidgetByName(strings[8]);

        panel.clearChildren();
        panel.resetScroll();

        int i = 0;

        for (String option : params.split(strings[9]))
        {
            // The first three records are fixed headers: the title key, the number placed in
            // widget 4's create(...) action, and the description with carriage returns turned into
            // newlines; every later record is an option line.
            if (i == 0)
                panel.getParent().findWidgetByName(strings[10]).setLabel(Language.getInstance().translate(strings[11] + option));
            else if (i == 1)
                panel.getParent().findWidgetById(4).setUserData(strings[12] + option + strings[13]);
            else if (i == 2)
                panel.getParent().findWidgetByName(strings[14]).setLabel(option.replaceAll(strings[15], strings[16]));
            else
            {
                // Option layout is key, label, starting icon index, then choices as value:label;
                // for example key 2, label Laps, icon 0 and 1:One give a select with the one
                // choice 1 labelled One.
                String[] parts = option.split(strings[17]);

                Panel line = (Panel)panel.addFromTemplate(strings[18]);
                line.findWidgetByName(strings[19]).setLabel(parts[1]);

                Select select = (Select)line.findWidgetByName(strings[20]);
                select.setTag(strings[21]);
                select.setUserData(parts[0]);

                for (int b = 3; b < parts.length; ++b)
                {
                    String[] entry = parts[b].split(strings[22]);
                    // A choice without a colon gets an empty label, and carriage returns in a
                    // label become newlines.
                    select.addOption(entry[0], entry.length > 1 ? entry[1].replaceAll(strings[23], strings[24]) : strings[25]);
                }

                // The icon index is applied only after every choice has been added.
                select.setIconIndex(Integer.parseInt(parts[2]));
            }
            i++;
        }
    }

    private void buildPlayerList(String list)
    {
        Panel panel = (Panel)this.ui.getRootPanel().findWidgetByName(strings[26]);
        panel.clearChildren();
        panel.resetScroll();

        String[] records = list.split(strings[27]);

        for (String record : records)
        {
            String[] parts = record.split(strings[28]);
            // Records with fewer than six fields, blank lines included, are skipped instead of
            // failing on a missing field.
            if (parts.length < 6) continue;

            Panel line = (Panel)panel.addFromTemplate(strings[29]);
            line.findWidgetByName(strings[30]).setLabel(Language.getInstance().translate(strings[31] + parts[0]));
            line.findWidgetByName(strings[32]).setLabel(parts[1]);
            // The players label joins fields 4 and 5 with a slash, such as 2/4.
            line.findWidgetByName(strings[33]).setLabel(parts[4] + strings[34] + parts[5]);
            line.setOpaque(true);
            // Fields 2 and 3 become join(a,b); handleAction packs them as (a << 8) + b, so
            // join(3,7) sends JOIN with 775.
            line.setUserData(strings[35] + parts[2] + strings[36] + parts[3] + strings[37]);

            // A seventh field is optional and becomes the type label's tooltip.
            if (parts.length >= 7)
                line.findWidgetByName(strings[38]).setTooltip(parts[6].replaceAll(strings[39], strings[40]));
        }
    }

    /**
     * Rebuilds the joined-game view from one JOIN reply. Record 0 is the title and a shared
     * number, record 1 carries the status that decides which controls are enabled, three-field
     * records are players, and any other record is an option line whose changes are sent back at
     * once.
     */
    private void buildParamsMenu(String params)
    {
        TabbedPanel panel = (TabbedPanel)this.ui.getRootPanel().findWidgetByName(strings[41]);
        // The selected tab is saved before clearChildren and restored at the end, so each rebuild
        // keeps the user's tab.
        int selected = panel.getTabIndex();

        panel.clearChildren();

        Panel list = (Panel)panel.getParent().findWidgetByName(strings[42]);
        list.clearChildren();

        String[] records = params.split(strings[43]);

        int i = 0, l = 0;

        // name of the game owner, sent in the second record
        String status = strings[44];

        for (String record : records)
        {
            String[] parts = record.split(strings[45]);

            if (i == 0)
            {
                panel.getParent().findWidgetByName(strings[46]).setLabel(Language.getInstance().translate(strings[47] + parts[0]) + strings[48] + parts[1]);
                // l is set only while record 0 is handled, and every later record reads it for the
                // unjoin, start and ready actions and for each select's index, so the header must
                // come first.
                l = Integer.parseInt(parts[2]);
            }
            else if (i == 1)
            {
                status = parts[0];
                // The field is written here and read back on the next line, so widget 5 ends up
                // enabled only when field 2 equals 1 and status equals
                // xab.StringObject.ôÔ0000.nullnewsuper; widget 7 takes the opposite of the second
                // test.
                panel.getParent().findWidgetById(5).enabled = parts[2].equals(strings[49]);
                panel.getParent().findWidgetById(5).setEnabled(panel.getParent().findWidgetById(5).enabled && xab.StringObject.ôÔ0000.nullnewsuper.equals(status));
                panel.getParent().findWidgetById(7).setEnabled(!xab.StringObject.ôÔ0000.nullnewsuper.equals(status));
                panel.getParent().findWidgetById(6).setUserData(strings[50] + l + strings[51]);
                panel.getParent().findWidgetById(5).setUserData(strings[52] + l + strings[53]);
                panel.getParent().findWidgetById(7).setUserData(strings[54] + l + strings[55]);
            }
            else if (parts.length == 3)
            {
                String name = parts[1];
                // A name starting with § loses that marker and the character after it, and only
                // the trimmed name is compared with status and put into kick(...).
                if (name.startsWith(strings[56]))
                    name = name.substring(2);

                Panel dialog = (Panel)panel.addFromTemplate(strings[57]);
                // Field 0 equal to 1 enables on, and any other value enables off, so exactly one
                // of the two is enabled.
                dialog.findWidgetByName(strings[58]).setEnabled(parts[0].equals(strings[59]));
                dialog.findWidgetByName(strings[60]).setEnabled(!parts[0].equals(strings[61]));
                dialog.findWidgetByName(strings[62]).setLabel(parts[1]);
                dialog.findWidgetByName(strings[63]).setLabel(parts[2]);
                // The kick button is enabled only when status matches
                // xab.StringObject.ôÔ0000.nullnewsuper and this entry is not status itself.
                dialog.findWidgetById(11).setEnabled(xab.StringObject.ôÔ0000.nullnewsuper.equals(status) && !name.equals(status));
                dialog.findWidgetById(11).setUserData(strings[64] + name + strings[65]);
            }
            else
            {
                // Option lines use the same layout as in buildGameMenu but go into the gamemenu
                // panel.
                Panel line = (Panel)list.addFromTemplate(strings[66]);

                line.findWidgetByName(strings[67]).setLabel(parts[1]);

                Select select = (Select)line.findWidgetByName(strings[68]);
                select.setTag(strings[69]);
                select.setUserData(parts[0]);

                for (int b = 3; b < parts.length; ++b)
                {
                    String[] entry = parts[b].split(strings[70]);
                    select.addOption(entry[0], entry.length > 1 ? entry[1].replaceAll(strings[71], strings[72]) : strings[73]);
                }

                select.setIconIndex(Integer.parseInt(parts[2]));
                select.index = l;
                select.setListener(new Select.Listener()
                {
                    @Override
                    public void onAction(Select select)
                    {
                        // The number sent puts l in the high bits and adds the chosen value and
                        // the option key: with l 2, value 3 and key 1 it is 512 + 3 + 1 = 516.
                        sendPacket(new ModeSettingPacket(PacketType.SET_OPTION,
                                (select.index << 8) + select.getValue() + Integer.parseInt(select.getUserData().toString())));
                    }
                });
            }

            ++i;
        }

        // The joingame tab is selected only after all lines exist.
        Tabs tabs = (Tabs)this.ui.getRootPanel().findWidgetByName(strings[74]);
        tabs.selectByName(strings[75]);

        panel.setTabIndex(selected);
    }

    @Override
    public void handleAction(Widget widget, String tag, String[] params)
    {
        super.handleAction(widget, tag, params);

        // Tab changes clear the target list's selection and ask the server to refill it:
        // creategame requests GAME_TYPES, selectgame GAME_LIST 0 and selecttag GAME_LIST 1.
        if (tag.equals(strings[76]))
        {
            if (params[0].equals(strings[77]) && params[1].equals(strings[78]))
            {
                this.ui.getRootPanel().findWidgetByName(strings[79]).clearSelection();
                this.sendPacket(new ModeSettingPacket(PacketType.GAME_TYPES, 0));
            }
            else if (params[0].equals(strings[80]) && params[1].equals(strings[81]))
            {
                this.ui.getRootPanel().findWidgetByName(strings[82]).clearSelection();
                this.sendPacket(new ModeSettingPacket(PacketType.GAME_LIST, 0));
            }
            else if (params[0].equals(strings[83]) && params[1].equals(strings[84]))
            {
                this.ui.getRootPanel().findWidgetByName(strings[85]).clearSelection();
                this.sendPacket(new ModeSettingPacket(PacketType.GAME_LIST, 1));
            }
        }
        else if (tag.equals(strings[86]))
        {
            int ver = (Integer.parseInt(params[0]) << 8) + Integer.parseInt(params[1]);
            this.sendPacket(new ModeSettingPacket(PacketType.JOIN, ver));
        }
        else if (tag.equals(strings[87]))
        {
            this.sendPacket(new NamedStatePacket(PacketType.KICK, params[0]));
        }
        else if (tag.equals(strings[88]))
        {
            int gameId = Integer.parseInt(params[0]);
            this.sendPacket(new ModeSettingPacket(PacketType.LEAVE, gameId));

            // After LEAVE the view returns to selectgame and requests a fresh GAME_LIST 0, as the
            // update action does.
            Tabs tabs = (Tabs)this.ui.getRootPanel().findWidgetByName(strings[89]);
            tabs.selectByName(strings[90]);

            ui.getRootPanel().findWidgetByName(strings[91]).clearSelection();
            this.sendPacket(new ModeSettingPacket(PacketType.GAME_LIST, 0));
        }
        else if (tag.equals(strings[92]))
        {
            int gameId = Integer.parseInt(params[0]);
            // ready and start both send GAME_ACTION with the parsed number, so only the tag tells
            // them apart on this side.
            this.sendPacket(new ModeSettingPacket(PacketType.GAME_ACTION, gameId));
        }
        else if (tag.equals(strings[93]))
        {
            ui.getRootPanel().findWidgetByName(strings[94]).clearSelection();
            this.sendPacket(new ModeSettingPacket(PacketType.GAME_LIST, 0));
        }
        else if (tag.equals(strings[95]))
        {
            int playerId = Integer.parseInt(params[0]);
            this.sendPacket(new ModeSettingPacket(PacketType.GAME_ACTION, playerId));
        }
        else if (tag.equals(strings[96]))
        {
            Panel menu = (Panel)this.ui.getRootPanel().findWidgetByName(strings[97]);
            // The create text is the game number on the first line, then one key, tab, value line
            // per chosen option; create(5) with key A at 2 gives 5, newline, A, tab, 2, newline.
            StringBuilder param = new StringBuilder();
            param.append(params[0]).append(strings[98]);

            for (Widget w : menu.findAllByName(strings[99]))
            {
                int val = ((Select)w).getValue();

                // Selects left at -1 are left out, so only chosen options are sent.
                if (val != -1)
                    param.append(w.getUserData()).append(strings[100]).append(val).append(strings[101]);
            }

            this.sendPacket(new NamedStatePacket(PacketType.CREATE_GAME, param.toString()));
        }
        else if (tag.equals(strings[102]))
            this.sendPacket(new ModeSettingPacket(PacketType.NEW_GAME, Integer.parseInt(params[0])));
        else if (tag.equals(strings[103]))
        {
            // NEW_GAME 8 is sent first, followed by a fixed CREATE_GAME text in the layout that
            // create builds: 8 first, then option 0 at 0 and option 1 at 7.
            this.sendPacket(new ModeSettingPacket(PacketType.NEW_GAME, 8));
            this.sendPacket(new NamedStatePacket(PacketType.CREATE_GAME, strings[104]));
        }
    }

    @Override
    public void onPacket(Packet packet)
    {
        super.onPacket(packet);

        // Only packets with id 5 are handled here and cast to NamedStatePacket; types without a
        // case are ignored.
        if (packet.getId() == 5)
        {
            NamedStatePacket packet5 = (NamedStatePacket)packet;

            switch (packet5.type)
            {
                case GAME_TYPES:
                    this.buildGameList(packet5.name);
                    break;

                case GAME_LIST:
                    this.buildPlayerList(packet5.name);
                    break;

                case NEW_GAME:
                    this.buildGameMenu(packet5.name);
                    break;

                case JOIN:
                    this.buildParamsMenu(packet5.name);
                    break;

                case KICK:
                    // The message is shown before the call on the next line.
                    this.showMessage(strings[105]);
                    xab.StringObject.ôÔ0000.ØOO000();
                    break;
            }
        }
    }

    static
    {
        // Index 104 holds the fixed editor setup text and 105 the kick message; the rest are
        // widget names, separators, translation prefixes and action wrappers.
        strings = new String[]{
                "mainmenu",
                "\n",
                "\t",
                "game.",
                "newgame(",
                ")",
                "tabs",
                "newgame",
                "gamemenu",
                "\n",
                "gamename",
                "game.",
                "create(",
                ")",
                "descr",
                "\r",
                "\n",
                "\t",
                "param",
                "name",
                "list",
                "option",
                ":",
                "\r",
                "\n",
                "",
                "gameslist",
                "\n",
                "\t",
                "game",
                "type",
                "game.",
                "owner",
                "players",
                "/",
                "join(",
                ",",
                ")",
                "type",
                "\r",
                "\n",
                "playerlist",
                "gamemenu",
                "\n",
                "",
                "\t",
                "gamename",
                "game.",
                " - ",
                "1",
                "unjoin(",
                ")",
                "start(",
                ")",
                "ready(",
                ")",
                "§",
                "player",
                "on",
                "1",
                "off",
                "1",
                "name",
                "params",
                "kick(",
                ")",
                "param",
                "name",
                "list",
                "option",
                ":",
                "\r",
                "\n",
                "",
                "tabs",
                "joingame",
                "tab2",
                "tabs",
                "creategame",
                "gameslist",
                "tabs",
                "selectgame",
                "mainmenu",
                "tabs",
                "selecttag",
                "taglist",
                "join",
                "kick",
                "unjoin",
                "tabs",
                "selectgame",
                "mainmenu",
                "ready",
                "update",
                "mainmenu",
                "start",
                "create",
                "gamemenu",
                "\n",
                "option",
                "\t",
                "\n",
                "newgame",
                "editor",
                "8\n0\t0\n1\t7\n",
                "Вы были исключены из игры!",
        };
    }
}
