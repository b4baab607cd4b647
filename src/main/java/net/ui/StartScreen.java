package net.ui;

import net.brarezo.widget.Button;

/**
 * The title screen: play, the server list, settings and quit. Its buttons come from
 * /gui/mainmenu.xml (ids 1 to 4).
 */
public class StartScreen extends PanoramaMenu {

   private static String[] strings;

   public StartScreen() {
      super(null);
   }

   @Override
   public void resetSelection() {
      this.widgets.clear();
      super.resetSelection();
      this.loadPanel(strings[0]);
   }

   @Override
   protected void onSelectionChanged(Button button) {
      super.onSelectionChanged(button);
      if (button.id == 1) {
         // Play opens the galaxy map, where a sector or planet is chosen to fly to.
         this.minecraft.displayGuiScreen(new SectorMapGui(this, false));
      } else if (button.id == 2) {
         this.minecraft.displayGuiScreen(new ServerListScreen(this));
      } else if (button.id == 3) {
         this.minecraft.displayGuiScreen(new SystemMenuScreen(this, this.minecraft.privateObject));
      } else if (button.id == 4) {
         this.minecraft.ØÒ0000();
      }
   }

   @Override
   protected void keyTyped(char character, int keyCode) {
      // Escape on the title screen has nowhere to return to.
      if (keyCode != 1) {
         super.keyTyped(character, keyCode);
      }
   }

   @Override
   public boolean doesPauseGame() {
      return false;
   }

   private static void initStrings() {
      strings = new String[] {"mainmenu"};
   }

   static {
      initStrings();
   }
}
