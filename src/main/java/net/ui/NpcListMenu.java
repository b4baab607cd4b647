/*
 * Builds a list with one button for each NPC type except ordinal 0, and sends a chat command when
 * one of those buttons is picked. The static block fills a table of extra command arguments,
 * indexed by type ordinal, before any instance exists. resetSelection reads that table for each
 * button's label and user data. onSelectionChanged appends the user data to a command prefix and
 * sends it.
 */
package net.ui;

import java.util.Arrays;

import net.raltenex.ChatSender;
import net.raltenex.Npc.NpcType;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;

public class NpcListMenu extends TabbedScreen {

    private final ChatSender chatSender;

    // Extra arguments appended to the spawn command, indexed by NPC type ordinal
    private final static String[] suffixes;

    private static String[] strings;

    /**
     * initStrings must run first, because every suffix assignment reads the strings table.
     * Ordinals without an explicit entry keep the default strings[11].
     */
    static
    {
        initStrings();
        // Each fixed index below must stay under NpcType.values().length, or the class fails to
        // load with ArrayIndexOutOfBoundsException.
        suffixes = new String[NpcType.values().length];
        Arrays.fill(suffixes, strings[11]);
        suffixes[2] = strings[12];
        suffixes[3] = strings[13];
        suffixes[10] = strings[14];
        suffixes[13] = strings[15];
        suffixes[14] = strings[16];
        suffixes[15] = strings[17];
        suffixes[16] = strings[18];
        suffixes[17] = strings[19];
        suffixes[18] = strings[20];
        suffixes[20] = strings[21];
        suffixes[21] = strings[22];
        suffixes[22] = strings[23];
        suffixes[30] = strings[24];
        suffixes[32] = strings[25];
        suffixes[33] = strings[26];
        suffixes[34] = strings[27];
        suffixes[43] = strings[28];
        // Indexed through the enum constant, so this entry follows SAMURAI wherever it sits in the
        // enum.
        suffixes[NpcType.SAMURAI.ordinal()] = strings[29];
    }

    public NpcListMenu(ChatSender chatSender) {
        this.chatSender = chatSender;
    }


    @Override
    public void resetSelection() {
        super.resetSelection();
        widgets.clear();
        Panel listPanel = (Panel) createPanel(strings[0]).findWidgetByName(strings[1]);
        // The loop starts at 1, so ordinal 0 never gets a button.
        for (int i = 1; i < NpcType.values().length; i++) {
            Panel itemPanel = (Panel) listPanel.addFromTemplate(strings[2]);
            Button itemButton = itemPanel.findWidgetByName(strings[3]);
            // For ordinal 2 the label is "[2] " + name + "§8 ( portal 123 )" and the user data is
            // "2 portal 123". An empty suffix puts strings[6] after the name instead of the
            // bracketed part.
            itemButton.setLabel(strings[4] + i + strings[5] + NpcType.values()[i].getName() + (suffixes[i].isEmpty() ? strings[6] : strings[7] + suffixes[i] + strings[8]));
            itemButton.setUserData(i + suffixes[i]);
        }
    }

    @Override
    public void onScreenClosed()
    {
        super.onScreenClosed();
    }

    @Override
    protected void onSelectionChanged(Button par1GuiButton) {
        // Only buttons tagged strings[9], the item buttons built in resetSelection, send a
        // command; all other buttons fall through to the superclass.
        if (par1GuiButton.getTag().equals(strings[9])) {
            // With the ordinal-2 button this sends "/addyana 12 2 portal 123".
            chatSender.sendChatMessage(strings[10] + par1GuiButton.getUserData());
        } else {
            super.onSelectionChanged(par1GuiButton);
        }
    }

    private static void initStrings()
    {
        strings = new String[]{"dev/npc", "itemslist", "item", "npc", "[", "] ", "", "§8 (", " )", "npc", "/addyana 12 ", "", " portal 123", " express 0", " ollil 121", " dwarf 1", " builder 5", " miner 6", " hunter 7", " engineer 8", " medic 9", " atlantic_npc1 47", " atlantic_npc2 48", " atlantic_npc3 49", " venera 138", " banker 0", " ghost 89", " helsing 156", " soldier 185", " samurai 0"};
    }
}
