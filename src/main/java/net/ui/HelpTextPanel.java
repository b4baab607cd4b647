/*
 * Shows a help text as lines in the "text" list of the "helper" panel, rebuilt on each reset, and
 * returns to the parent screen when button 1 is selected.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.brarezo.widget.GuiDropdownList;
import net.brarezo.widget.Panel;

/**
 * Help text Menu panel.
 * @see PanoramaMenu
 */
public class HelpTextPanel extends PanoramaMenu {
    /**
     * Help string.
     */
    private String text = HelpTextPanel.strings[0];
    private static String[] strings;
    static {initStrings();
    }public HelpTextPanel(TabbedScreen parentScreen, String helpText){
        super(parentScreen);
        this.text = helpText;
    }@Override public void resetSelection(){
        super.resetSelection();
        Panel helper = this.loadPanel(HelpTextPanel.strings[1]);
        GuiDropdownList textField = (GuiDropdownList) helper.findWidgetByName(HelpTextPanel.strings[2]);
        // TextBuilder splits the stored text into the lines the list displays.
        textField.setLines(new TextBuilder(this.text).build());
    }@Override protected void onSelectionChanged(Button button){
        super.onSelectionChanged(button);
        // The parent menu's handling runs first; id 1 then returns to the screen that opened this
        // one.
        if (button.id == 1)
            this.minecraft.displayGuiScreen(this.parentScreen);
    }private static void initStrings(){
        strings = new String[]{"","helper", "text"};
    }
}
