package net.ui;

/**
 * A menu of buttons opened from another screen: Escape goes back to that screen, and the menu is
 * drawn over the default background.
 */
public abstract class SubMenuScreen extends TabbedScreen {

   protected final TabbedScreen parentScreen;

   protected SubMenuScreen(TabbedScreen parentScreen) {
      this.parentScreen = parentScreen;
   }

   @Override
   protected void keyTyped(char character, int keyCode) {
      if (keyCode == 1) {
         this.minecraft.displayGuiScreen(this.parentScreen);
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
