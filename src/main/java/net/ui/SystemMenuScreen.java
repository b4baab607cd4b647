/*
 * Shows six option buttons in two columns plus Done, each label built from the current
 * GameSettings value. A click flips or steps that value in the shared settings object and relabels
 * only the clicked button. Done and Escape both call the settings' ô00000 and return to the parent
 * screen.
 */
package net.ui;

import net.brarezo.widget.Button;
import net.lannonia.for_.Language;
import net.minecraft.client.GameSettings;

/**
 * The settings screen: switches for the graphics options and the view distance. Done saves
 * the settings and goes back.
 */
public class SystemMenuScreen extends TabbedScreen {

   private final TabbedScreen parentScreen;
   private final GameSettings settings;

   public SystemMenuScreen(TabbedScreen parentScreen, GameSettings settings) {
      this.parentScreen = parentScreen;
      this.settings = settings;
   }

   @Override
   public void resetSelection() {
      this.widgets.clear();
      int left = this.width / 2 - 155;
      int top = this.height / 6;
      // Ids 0 to 5 double as option indexes for labelFor and onSelectionChanged; i % 2 picks the
      // column and i / 2 the row, so id 5 lands at left + 160, top + 48.
      for (int i = 0; i < 6; i++) {
         this.widgets.add(new Button(i, left + i % 2 * 160, top + i / 2 * 24, 150, 20, this.labelFor(i)));
      }
      // Done uses id 100, outside the option range, and sits below the option rows at top, top +
      // 24 and top + 48.
      this.widgets.add(new Button(100, this.width / 2 - 100, top + 96, Language.getInstance().translate(strings[0])));
   }

   private String labelFor(int option) {
      Language language = Language.getInstance();
      switch (option) {
      case 0:
         // Each label joins the translated name with a literal suffix; the on and off suffixes are
         // not translated.
         return language.translate(strings[1]) + (this.settings.fancyGraphics ? strings[7] : strings[8]);
      case 1:
         return language.translate(strings[2]) + (this.settings.smoothLighting ? strings[7] : strings[8]);
      case 2:
         return language.translate(strings[3]) + (this.settings.clouds ? strings[7] : strings[8]);
      case 3:
         return language.translate(strings[4]) + (this.settings.viewBobbing ? strings[7] : strings[8]);
      case 4:
         return language.translate(strings[5]) + (this.settings.showMinimap ? strings[7] : strings[8]);
      default:
         // Id 5, and any other value, falls here and shows the distance as a number, such as the
         // translated name followed by ": 2".
         return language.translate(strings[6]) + strings[10] + this.settings.renderDistance;
      }
   }

   @Override
   protected void onSelectionChanged(Button button) {
      switch (button.id) {
      case 0:
         this.settings.fancyGraphics = !this.settings.fancyGraphics;
         break;
      case 1:
         this.settings.smoothLighting = !this.settings.smoothLighting;
         break;
      case 2:
         this.settings.clouds = !this.settings.clouds;
         break;
      case 3:
         this.settings.viewBobbing = !this.settings.viewBobbing;
         break;
      case 4:
         this.settings.showMinimap = !this.settings.showMinimap;
         break;
      case 5:
         // the view distance steps 0, 1, 2, 3 and wraps
         this.settings.renderDistance = (this.settings.renderDistance + 1) % 4;
         break;
      case 100:
         this.settings.ô00000();
         this.minecraft.displayGuiScreen(this.parentScreen);
         // Returning here skips the relabel at the end, since this screen is being left.
         return;
      default:
         // Unknown ids return without touching the settings or any label.
         return;
      }
      // Only the clicked button is relabelled, and labelFor reads the value that was just changed.
      button.setLabel(this.labelFor(button.id));
   }

   @Override
   protected void keyTyped(char character, int keyCode) {
      // Other keys are dropped here and are not passed to the super method.
      if (keyCode == 1) {
         this.settings.ô00000();
         this.minecraft.displayGuiScreen(this.parentScreen);
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      this.drawCenteredString(this.fontRenderer, Language.getInstance().translate(strings[9]), this.width / 2, 20, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   private static String[] strings;

   private static void initStrings() {
      strings = new String[] {"gui.done", "options.graphics", "options.ao", "options.clouds", "options.viewBobbing", "options.minimap",
            "options.renderDistance", ": ON", ": OFF", "options.title", ": "};
   }

   static {
      initStrings();
   }
}
