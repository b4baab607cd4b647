/*
 * Offers three testing tools and a done button that returns to the parent screen; the debug button
 * flips the game-wide GameSettings.debugEnabled flag and relabels itself in place.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.lannonia.for_.Language;
import net.minecraft.client.GameSettings;

/**
 * Tools for testing: the render parameter sliders, the server list and the debug switch.
 */
public class DevToolsScreen extends SubMenuScreen {

   public DevToolsScreen(TabbedScreen parentScreen) {
      super(parentScreen);
   }

   @Override
   public void resetSelection() {
      this.widgets.clear();
      Language language = Language.getInstance();
      int left = this.width / 2 - 100;
      int top = this.height / 4;
      // Rows are 24 pixels apart; done sits at top + 96, leaving one empty row below the debug
      // switch.
      this.widgets.add(new Button(1, left, top, language.translate(strings[0])));
      this.widgets.add(new Button(2, left, top + 24, language.translate(strings[1])));
      this.widgets.add(new Button(3, left, top + 48, this.debugLabel()));
      this.widgets.add(new Button(0, left, top + 96, language.translate(strings[2])));
   }

   private String debugLabel() {
      // The translated name gets ": ON" or ": OFF" from the current flag, so the label must be
      // rebuilt after each flip.
      return Language.getInstance().translate(strings[3]) + (GameSettings.debugEnabled ? strings[4] : strings[5]);
   }

   @Override
   protected void onSelectionChanged(Button button) {
      if (button.id == 0) {
         this.minecraft.displayGuiScreen(this.parentScreen);
      } else if (button.id == 1) {
         this.minecraft.displayGuiScreen(new ParamsPanel());
      } else if (button.id == 2) {
         // The server list gets this screen as its parent, so leaving it comes back here.
         this.minecraft.displayGuiScreen(new ServerListScreen(this));
      } else if (button.id == 3) {
         GameSettings.debugEnabled = !GameSettings.debugEnabled;
         button.setLabel(this.debugLabel());
      }
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"devtools.params", "devtools.servers", "gui.done", "devtools.debug", ": ON", ": OFF"};
   }

   static {
      initStrings();
   }
}
