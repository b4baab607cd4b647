/*
 * Lists six races as radio buttons built from the "item" template, and when a race is chosen,
 * sends "/player race" with that race's index as a chat message through the owner.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.raltenex.ChatSender;

/**
 * Race Screen.
 * @see net.ui.TabbedScreen
 */
public class RaceList extends TabbedScreen{
    private final ChatSender owner;
    /**
     * Array of races.
     */
    private final static String[] items;
    private static String[] strings;
    static {initStrings();
        // The order here fixes the index sent for each race, from Human at 0 to Waterman at 5.
        items = new String[]{
                strings[8],
                strings[9],
                strings[10],
                strings[11],
                strings[12],
                strings[13],
        };
    }public RaceList(ChatSender owner){
        this.owner = owner;
    }@Override public void resetSelection(){
        super.resetSelection();
        // Clears old widgets so repeated resets do not add the list twice.
        widgets.clear();
        Panel panel = (Panel) createPanel(strings[0]).findWidgetByName(strings[1]);
        String[] names = items;
        for (int i = 0; i < names.length; ++i) {
            Button radiobutton = ((Panel) panel.addFromTemplate(strings[2])).findWidgetByName(strings[3]);
            // Labels read like "[0] Human"; the index stored as user data is what
            // onSelectionChanged sends.
            radiobutton.setLabel(strings[4] + i + strings[5] + names[i]);
            radiobutton.setUserData(i);
        }
    }@Override public void onScreenClosed() {
        super.onScreenClosed();
    }@Override protected void onSelectionChanged(Button button){
        // Buttons tagged "race" send the command with their stored index; every other button goes
        // to the parent screen.
        if (button.getTag().equals(strings[6]))
            owner.sendChatMessage(strings[7] + button.getUserData());
        else
            super.onSelectionChanged(button);
    }private static void initStrings(){
        strings = new String[]{"dev/races","itemslist", "item", "race", "[", "] ", "race", "/player race ","Human","T800", "Elf", "Ogr", "Vampire", "Waterman"};
    }
}
